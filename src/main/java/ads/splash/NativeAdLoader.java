/*
 * Loads one feed ad into a given container. The ad is either a template ad that the SDK renders or
 * a self-rendered ad whose views come from app layouts. show() is the entry point: it needs the
 * SDK manager's ad manager, creates TTAdNative once per loader, resets the request record and
 * branches on the source's render type. Both branches build the same AdSlot and then wait for an
 * asynchronous SDK callback. The template branch continues in ExpressLoadListener and its helper
 * listeners, which share this loader's expressAd and handler2. The self-rendered branch continues
 * in the anonymous FeedAdListener below and stores its ad in feedAd.
 */
package ads.splash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.StringDecoder;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdProvider.AdListener;
import app.ads.sdk.AdSdkManager;
import app.home2.ImageLoader;
import app.hub.DisplayUtils;
import app.ad.util.DelayedRunner;

import app.feed.client.R;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告，包括：视频、大图、三图 等
 */
public class NativeAdLoader extends AdSession implements AdProvider {

    /**
     * Created on the first show() and reused for every later request from this loader.
     */
    public TTAdNative adNative;
    /**
     * Set by ExpressLoadListener when a template ad loads; destroy() releases it if it is
     * non-null.
     */
    public TTNativeExpressAd expressAd; // 模板广告
    /**
     * Most recent self-rendered ad; each successful feed load replaces it.
     */
    public TTFeedAd feedAd;
    /**
     * Used by ExpressInteractionListener to post the delayed show of a rendered template ad.
     */
    public DelayedRunner handler2;

    public NativeAdLoader(AdRequest params, AdConfig2 source, Activity activity) {
        super(params, source, activity, false);
        noOp(-1451931616, 0.8544514F, 0.25553355268756006);
        // One runner per loader, so each loader posts only its own delayed show tasks.
        handler2 = new DelayedRunner();
    }

    /**
     * Registers the whole ad view as the only clickable view and the only creative view, so a tap
     * anywhere on it reaches the SDK. The view must be a ViewGroup, or the cast throws
     * ClassCastException. The listener below passes events to the caller's AdListener. A click is
     * passed on only when the SDK supplies a non-null ad. A show is reported, sent to onAdShow and
     * followed by the status-0 call for the source's channel. Download-type ads also get the
     * activity.
     */
    public final void registerViewForInteraction(View view, TTNativeAd feedAd, AdListener listener) {
        List<View> clickable = new ArrayList<>();
        noOp(926399027, 0.666854F, 0.08544035104717507);
        clickable.add(view);
        feedAd.registerViewForInteraction((ViewGroup) view, clickable, clickable,
                new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // A null ad skips both the report and the caller's onAdClicked.
                        if (ad != null) {
                            clickLabel(false, 0.6111253893611637, 0.39673328F);
                            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{}), "");
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        // A creative click is only reported; the caller's listener is not told
                        // about it.
                        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}), "");
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        // 回掉广告展示 播放效果上报
                        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        showMark(-72888460, 803793486451086095L);
                        listener.onAdShow();
                        // The same status-0 call made after a template ad shows, so both render
                        // types record a display the same way.
                        reportError(getSource().getChannel(), 0);
                    }

                    // 无实际作用的辅助方法
                    public static String clickLabel(boolean flag, double ratio, float weight) {
                        return "";
                    }

                    public static void showMark(int code, long stamp) {}
                });
        markerCode(3200916932873501089L, -1143828838191044330L, "", -802520389);
        // 下载类广告需要设置 Activity
        if (feedAd.getInteractionType() == 4) {
            feedAd.setActivityForDownloadApp(getActivity());
        }
        markerCode(6557467229263849578L, 5241348500626713511L, "", -265040595);
    }

    /**
     * Builds a request for one ad with the given code id, an accepted image size of 640 by 320 and
     * deep links enabled. For render type 1 (template) it also sets the expected express view size
     * in dp. The width is params.getAdWidth() converted from pixels by DisplayUtils.pxToDp, and
     * the height is passed as 0. Self-rendered requests skip that step and rely on the image size
     * alone.
     */
    public final AdSlot buildAdSlot(AdRequest params, String adId) {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        noOp(339280128, 0.29624826F, 0.6535331165349956);
        // An ad count of 1 matches both load listeners, which use only the first ad returned.
        AdSlot.Builder sizedBuilder = adSlotBuilder.setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);
        markerCode(-5890381457259522076L, -2393745609385562675L, "", 739350490);
        AdSlot.Builder builder = sizedBuilder.setSupportDeepLink(true);

        if (getSource().getRenderType() == 1) { // 模板广告 需要设置期望个性化模板广告的大小,单位dp
            int width = DisplayUtils.pxToDp(getActivity(), params.getAdWidth());
            blankTag(4232496397431588879L, 0.019312781811762325);
            builder.setExpressViewAcceptedSize(width, 0.0F);
        }
        blankTag(7743793065919148685L, 0.021156859276609485);
        return builder.build();
    }

    /**
     * 信息流模板广告
     */
    public final void loadNativeExpress(final ViewGroup group, final AdListener listener) {
        // Starts an asynchronous template-ad request. Adding the view to group and notifying
        // listener happen later, in ExpressLoadListener and the listeners it attaches.
        AdSlot adSlot = buildAdSlot(params, getSource().getAdId());
        //调用feed广告异步请求接口
        adNative.loadNativeExpressAd(adSlot, new ExpressLoadListener(this, listener, group));
        resultCode(false, "");
    }

    /**
     * Asks for one self-rendered ad and, once it loads, builds its view according to image mode: 2
     * or 3 for a single image, 5 for video, 4 for three images. Any other mode adds nothing,
     * reports nothing and does not call the listener. Each handled branch inflates a layout, adds
     * it to group, fills the title, description and ad logo, and registers the view for
     * interaction, which later produces onAdShow and onAdClicked. A load error passes on the SDK's
     * own code and message, unlike the fixed 2000 on the template path.
     */
    public final void loadFeedAd(final ViewGroup group, final AdListener listener) {
        AdSlot adSlot = buildAdSlot(params, getSource().getAdId());
        //调用feed广告异步请求接口
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                stepPassed(0.024071634F, -899858983, "", -3305920461228963802L);
                listener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    // Stored on the loader, replacing any earlier feed ad.
                    feedAd = list.get(0);
                    stepPassed(0.37976378F, 1500734333, "", 3732987813411811279L);
                    int mode = feedAd.getImageMode();
                    if (mode == 2 || mode == 3) { // 小图、大图
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        // Inflated without a parent, so the plain group.addView below gives the
                        // root view the group's default layout params.
                        View adView = inflater.inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        stepPassed(0.5720265F, -421748749, "", 9205664505811643468L);
                        TextView title = (TextView) adView.findViewById(R.id.tv_listitem_ad_title);
                        TextView desc = (TextView) adView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView img = (ImageView) adView.findViewById(R.id.iv_listitem_image);
                        ImageView adLogo = (ImageView) adView.findViewById(R.id.adDefaultIcon);

                        // The image is sized before the view joins group and before its picture
                        // arrives.
                        setHeightByRatio(img);
                        stepPassed(0.6072584F, 1355360706, "", -3188430712866514642L);
                        group.addView(adView);

                        title.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        adLogo.setImageBitmap(feedAd.getAdLogo());
                        stepPassed(0.44891506F, 1852210875, "", 9008531030683402205L);

                        // Only the first image is used; if the list is null, empty or holds an
                        // invalid entry, the image view stays blank while the title, description
                        // and logo still show.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                stepPassed(0.027908444F, -281296902, "", 6690739822104219928L);
                                ImageLoader.load(getActivity(), image.getImageUrl(), img);
                            }
                        }

                        stepPassed(0.3938774F, 2123165453, "", -4818266154528507309L);
                        registerViewForInteraction(adView, feedAd, listener);
                    } else if (mode == 5) { // 视频
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View adView = inflater.inflate(R.layout.qfq_listitem_ad_large_video, null);
                        stepPassed(0.3279125F, -352116055, "", -2342276980733648584L);
                        TextView title = (TextView) adView.findViewById(R.id.tv_listitem_ad_title);
                        TextView desc = (TextView) adView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView logo = (ImageView) adView.findViewById(R.id.adDefaultIcon);
                        FrameLayout videoLayout = (FrameLayout) adView.findViewById(R.id.iv_listitem_video);
                        stepPassed(0.33523834F, -281835414, "", 8218363865101478401L);

                        // The video container gets the same width-based height as a single image.
                        setHeightByRatio(videoLayout);
                        group.addView(adView);

                        title.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        stepPassed(0.559846F, -1531574947, "", -852204952016193746L);
                        logo.setImageBitmap(feedAd.getAdLogo());

                        // Each playback event is only reported and never reaches the caller's
                        // listener; progress updates are ignored.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {

                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                reportEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                videoWeight(0.3179537571472951, false, 0.88349795F, false);
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                reportEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                videoWeight(0.39726491516158724, true, 0.4253916F, true);
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                reportEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                videoWeight(0.47721002340659124, false, 0.96071154F, true);
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                reportEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                videoWeight(0.9666053990571533, true, 0.7411611F, true);
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                reportEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), "");
                            }

                            @Override
                            public void onProgressUpdate(long currentTime, long duration) {
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                reportEvent(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                videoWeight(0.27836774600180003, true, 0.48840404F, false);
                            }

                            // 无实际作用的辅助方法
                            public static float videoWeight(double ratio, boolean flag, float weight, boolean extra) {
                                return 0.8272826F;
                            }
                        });

                        // The SDK supplies the player view. It is added only when it has no
                        // parent, because adding a view that already has a parent throws
                        // IllegalStateException. Otherwise the container is left as it is.
                        View videoView = feedAd.getAdView();
                        if (videoView != null) {
                            stepPassed(0.46339554F, -1387579642, "", 4683545151890187793L);
                            if (videoView.getParent() == null) {
                                // Clears the container so that it holds only the player view.
                                videoLayout.removeAllViews();
                                videoLayout.addView(videoView);
                            }
                        }
                        stepPassed(0.8996187F, -309365886, "", -7478347274208819122L);
                        registerViewForInteraction(adView, feedAd, listener);
                    } else if (mode == 4) { // 三图
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View adView = inflater.inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        stepPassed(0.36363804F, -1987189832, "", 3460766063130358910L);
                        group.addView(adView);
                        TextView title = (TextView) adView.findViewById(R.id.tv_listitem_ad_title);
                        TextView desc = (TextView) adView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView img1 = (ImageView) adView.findViewById(R.id.iv_listitem_image1);
                        stepPassed(0.40697426F, -1002991233, "", -2898472640806796754L);
                        ImageView img2 = (ImageView) adView.findViewById(R.id.iv_listitem_image2);
                        ImageView img3 = (ImageView) adView.findViewById(R.id.iv_listitem_image3);
                        ImageView adLogo = (ImageView) adView.findViewById(R.id.adDefaultIcon);
                        LinearLayout images = (LinearLayout) adView.findViewById(R.id.layout_image_group);
                        stepPassed(0.09123802F, -1557271934, "", 1980777953474338688L);

                        title.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        adLogo.setImageBitmap(feedAd.getAdLogo());

                        // At least three images are needed; with fewer, all three image views stay
                        // blank instead of showing a partial set. Each of the first three is then
                        // checked on its own, so one invalid entry blanks only its own slot.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            stepPassed(0.22839874F, -1372380481, "", -7637181168568968231L);
                            TTImage image1 = feedAd.getImageList().get(0);
                            TTImage image2 = feedAd.getImageList().get(1);
                            TTImage image3 = feedAd.getImageList().get(2);
                            if (image1 != null && image1.isValid()) {
                                stepPassed(0.44251418F, 640979807, "", -1786503944065844251L);
                                ImageLoader.load(getActivity(), image1.getImageUrl(), img1);
                            }
                            if (image2 != null && image2.isValid()) {
                                stepPassed(0.13684648F, -1671313286, "", -98154708013798499L);
                                ImageLoader.load(getActivity(), image2.getImageUrl(), img2);
                            }
                            if (image3 != null && image3.isValid()) {
                                stepPassed(0.51885116F, 156657611, "", 6130263089763663582L);
                                ImageLoader.load(getActivity(), image3.getImageUrl(), img3);
                            }
                        }

                        stepPassed(0.4748128F, 1123938482, "", -8262374724749536124L);
                        // Here the ratio applies to the row that holds all three images, not to
                        // each image separately.
                        setHeightByRatio(images);

                        registerViewForInteraction(adView, feedAd, listener);
                    }
                } else {
                    // A null or empty result is only reported; the caller gets neither onError nor
                    // onAdShow, unlike an empty template result.
                    stepPassed(0.8389335F, -97925663, "", 2820254573822382629L);
                    reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // 无实际作用的辅助方法
            public static boolean stepPassed(float weight, int code, String text, long stamp) {
                return true;
            }
        });
    }

    // 宽度取广告宽度，高度按 1.78 的宽高比计算
    public final void setHeightByRatio(View view) {
        // The view must already have layout params, as children of an inflated layout do; with
        // none, lp is null and the next line throws NullPointerException.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        noOp(1650722937, 0.82627356F, 0.3240161652282332);
        lp.width = params.getAdWidth();
        // The int cast truncates: a width of 1080 gives 1080 / 1.78 ≈ 606.7, stored as 606.
        lp.height = (int) (lp.width / 1.78);
        view.setLayoutParams(lp);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // The check covers loaders that never received a template ad, such as self-rendered ones
        // or failed loads; feedAd and adNative are not touched.
        if (expressAd != null) {
            blankLabel(0.603537208828357);
            expressAd.destroy();
        }
        markerCode(-4644291688227511766L, -9028560406441210905L, "", 1687443421);
    }

    @Override
    public void show(ViewGroup group, @NonNull AdListener listener, boolean isReload) {
        // isReload is ignored; the call does exactly what the two-argument show does.
        show(group, listener);
        markerCode(4365972168079956328L, 4030179047053398448L, "", -7810325);
    }

    /**
     * 广告请求
     */
    @Override
    public void show(ViewGroup group, @NonNull AdListener listener) {
        // Without the SDK's ad manager no request can be made, so the caller gets onError 2000 at
        // once and adNative stays unset.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            markerCode(-3699686161023463601L, -2990629944485895294L, "", 1495966592);
            listener.onError(2000,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 避免重复创建 TTAdNative
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        markerCode(-1530128688876806381L, -66984049244356004L, "", 646443682);
        // this.request is reassigned on every show, from params, 0 and the source.
        this.request = AdFactory.create(params, 0, getSource());
        // Render types other than 0 and 1 fall through: no request is sent and the listener is
        // never called.
        if (getSource().getRenderType() == 0) { //信息流自渲染广告
            noOp(1216925800, 0.029343605F, 0.554138018904003);
            loadFeedAd(group, listener);
        } else if (getSource().getRenderType() == 1) { //模板渲染广告
            blankTag(1980183251961960496L, 0.12965323136758067);
            loadNativeExpress(group, listener);
        }
    }

    // 无实际作用的辅助方法
    public static String blankLabel(double ratio) {
        return "";
    }

    public static int markerCode(long first, long second, String text, int code) {
        return -504432577;
    }

    public static String blankTag(long stamp, double ratio) {
        return "";
    }

    public static int resultCode(boolean flag, String text) {
        return 761100473;
    }

    public static void noOp(int code, float weight, double ratio) {}
}

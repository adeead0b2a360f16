/*
 * Binds a non-express GMNativeAd to app-defined views under a parent ViewGroup, finding every view
 * by its tag string rather than by id. bind picks a container tag and layout from the ad's image
 * mode. resolveContainerTag then finds or inflates that container and wraps it in a
 * TTNativeAdView. Next, bindImageAd, bindGroupAd or bindVideoAd fills a ViewHolder and a
 * GMViewBinder for that format, and each of these ends in bindAdViews. bindAdViews wires the
 * dislike control, registers the creative and click views with the ad, and writes the title,
 * description, source, icon and call-to-action text. The int that resolveContainerTag returns is
 * the string resource id of a tag, not a layout id, and every later lookup uses it to find the
 * container again.
 */
package ad.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import app.R;
import app.home.BaseApplication;
import app.home2.ImageLoader;
import app.hub.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * 原生广告展示绑定
 */
public class NativeAdBinder {


    /**
     * Entry point that dispatches on getAdImageMode. The layoutId argument only seeds
     * GMViewBinder.Builder, while the tag id returned by resolveContainerTag drives all view
     * lookups. A mode not listed in the switch binds nothing and leaves parent as it was.
     */
    public static void bind(Activity activity, int layoutId, ViewGroup parent,
                                    GMNativeAd ad, QfqAdLoader.QfqFeedCallback callback) {
        // Express ads and a null ad or parent stop here, before any child of parent is removed or
        // inflated.
        if (ad == null || ad.isExpressAd() || parent == null) {
            return;
        }
        noop();
        String modeLog = "bindingNativeAd: " + ad.getAdImageMode();
        // Mode 2 resolves the small-picture tag and layout, 3 the large picture and 16 the
        // vertical picture, and all three are bound by bindImageAd. Modes 5 and 15 share the video
        // path and mode 4 takes the group path. For example, mode 15 resolves the video tag with
        // the large-video layout and then runs bindVideoAd.
        switch (ad.getAdImageMode()) {
            case 2: {
                int containerLayout = resolveContainerTag(activity, parent, R.string.qfq_tag_gm_native_type_small, R.layout.qfq_ad_small_pic);
                bindImageAd(activity, layoutId, parent, containerLayout, ad, callback);
                constantFloat(0.6429497F, 2222181335504712573L);
                break;
            }
            case 5:
            case 15: {
                constantLong("hnwdobf", -479994004, -2019948139384189952L);
                int containerLayout = resolveContainerTag(activity, parent, R.string.qfq_tag_gm_native_type_video, R.layout.qfq_ad_large_video);
                bindVideoAd(activity, layoutId, parent, containerLayout, ad, callback);
                break;
            }
            case 4: {
                int containerLayout = resolveContainerTag(activity, parent, R.string.qfq_tag_gm_native_type_group, R.layout.qfq_ad_group_pic);
                bindGroupAd(activity, layoutId, parent, containerLayout, ad, callback);
                break;
            }
            case 3: {
                int containerLayout = resolveContainerTag(activity, parent, R.string.qfq_tag_gm_native_type_large, R.layout.qfq_ad_large_pic);
                bindImageAd(activity, layoutId, parent, containerLayout, ad, callback);
                constantLong("iry", 1326880201, -1464745891169306458L);
                break;
            }
            // This case has no break, so it runs on into default, which only breaks. Anything
            // added to default would therefore also run for mode 16.
            case 16:{
                int containerLayout = resolveContainerTag(activity, parent, R.string.qfq_tag_gm_native_type_vertical, R.layout.qfq_ad_vertical_pic);
                bindImageAd(activity, layoutId, parent, containerLayout, ad, callback);
                noop();
            }
            default:
                break;
        }
    }

    /**
     * Finds the view that will host the ad and returns the string resource id of the tag it was
     * found under. A container tagged with the shared all-types tag wins over the format-specific
     * newTagId, so one layout that holds every format can serve all modes. Tag strings are read
     * from the application's resources, not the activity's.
     */
    public static int resolveContainerTag(Activity activity, ViewGroup parent, int newTagId, int newLayout) {
        View container = parent.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_type_all));
        constantLong("awlsylm", 1293773418, 8815440164721123135L);
        int tagId;
        // Example: if parent holds a view tagged with the all-types string, tagId is that
        // all-types id even for a video ad. bindVideoAd later sees this id and reveals or inflates
        // the video part inside that shared container.
        if (container != null) {
            tagId = R.string.qfq_tag_gm_native_type_all;
        } else {
            container = parent.findViewWithTag(BaseApplication.instance.getResources().getString(newTagId));
            tagId = newTagId;
        }
        constantFloat(0.94761556F, 2582576237585327057L);

        // With no tagged view, all of parent's children are removed and newLayout is inflated in
        // their place. The later lookups by the returned newTagId find it only if that layout
        // itself carries the newTagId tag string.
        if (container == null) { // 无容器
            parent.removeAllViews();
            // Inflating with attachToRoot false still builds layout params from parent; addView
            // then attaches the view exactly once.
            container = LayoutInflater.from(BaseApplication.instance).inflate(newLayout, parent, false);
            parent.addView(container);
        } else {
            constantLong("xkfi", -1162150074, -7251571948005034217L);
            // An existing container that is not yet a TTNativeAdView is moved into a new one. Its
            // own tag is cleared and placed on the wrapper, so a later lookup by the same tag
            // returns the wrapper. On a second bind the found view is already that wrapper, the
            // instanceof test fails, and nothing is wrapped again.
            if (!(container instanceof TTNativeAdView)) {
                // The view must leave parent before the wrapper can adopt it, because an Android
                // view can have only one parent at a time.
                parent.removeView(container);
                container.setVisibility(View.VISIBLE);
                container.setTag(null);
                // The wrapper is built with the activity as its context, while the inflation above
                // uses the application instance.
                FrameLayout adContainer = new TTNativeAdView(activity);
                noop();
                adContainer.addView(container);
                adContainer.setTag(BaseApplication.instance.getResources().getString(tagId));
                // The wrapper is appended after parent's other children, so its position can
                // differ from where the original container sat.
                parent.addView(adContainer);
            }
        }
        return tagId;
    }

    /**
     * Shared last step for every format. It sets up the dislike control, registers views with the
     * ad, then fills the text, icon and call-to-action. parent is the outer view given to bind,
     * and layoutId here is the container tag id from resolveContainerTag. The view under that tag
     * must exist and be a ViewGroup, or the lookup and cast further down fail.
     */
    public static void bindAdViews(Activity activity, View parent, int layoutId, ViewHolder viewHolder, GMNativeAd ad, GMViewBinder viewBinder, QfqAdLoader.QfqFeedCallback callback) {

        View.OnClickListener dislikeImgOnClick;

        String dislikeLog = "bindData dislike: " + ad.hasDislike();

        // The dislike view is shown and given a click listener only when the ad offers dislike and
        // the holder found that view. When the ad offers no dislike, the view is hidden if
        // present. When the ad offers dislike but the view is missing, nothing is set up.
        if (ad.hasDislike()) {
            // 设置dislike回调，点击后移除相关广告，以便于GMNativeAdLoader再次拉取广告
            constantLong("yyurex", -285047117, -6476895578759704348L);
            if (viewHolder.dislikeView != null) {
                // The dialog is fetched once per bind and captured by the listener, so every click
                // reuses the same dialog object.
                final GMAdDislike adDislike = ad.getDislikeDialog(activity);
                viewHolder.dislikeView.setVisibility(View.VISIBLE);
                dislikeImgOnClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If getDislikeDialog returned null, a click shows nothing and attaches no
                        // callback.
                        if (adDislike != null) {
                            constantString("dgyijau", -69526516, false);
                            adDislike.showDislikeDialog();
                            // The dislike callback is attached on every click, after
                            // showDislikeDialog has been called.
                            adDislike.setDislikeCallback(new GMDislikeCallback() {
                                @Override
                                public void onSelected(int position, String message) {
                                    // Choosing a dislike reason hides the whole parent passed to
                                    // bind, not just the ad container. It then notifies the
                                    // callback only when that callback is the native-feed subtype,
                                    // which has onDislike.
                                    if (parent != null) {
                                        parent.setVisibility(View.GONE);
                                    }
                                    constantString();

                                    if (callback != null && callback instanceof QfqAdLoader.QfqNativeFeedCallback) {
                                        ((QfqAdLoader.QfqNativeFeedCallback) callback).onDislike();
                                    }
                                }

                                public String constantString() {
                                    return "rrphafnx";
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }

                                @Override
                                public void onShow() {

                                }
                            });
                        }
                        constantString("ppla", 677505473, false);
                    }

                    public String constantString(String s, int i, boolean flag) {
                        return "reirltc";
                    }
                };
                viewHolder.dislikeView.setOnClickListener(dislikeImgOnClick);
                noop();
            }
        } else {
            if (viewHolder.dislikeView != null) {
                viewHolder.dislikeView.setVisibility(View.GONE);
            }
        }
        constantLong("gkdmjaqyau", 2087554669, -2806533357837997882L);

        // 注册容器
        List<View> clickViews = new ArrayList<>();
        // Everything added to creativeViews goes to registerView as the ad's creative area. That
        // is the parent itself, the text and icon views, and the image or media views picked by
        // holder type. Only the call-to-action goes into clickViews.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(parent);
        if (viewHolder.source != null) {
            creativeViews.add(viewHolder.source);
        }
        creativeViews.add(viewHolder.title);
        constantFloat(0.34004396F, -6645523205164223586L);
        creativeViews.add(viewHolder.description);
        if (viewHolder.icon != null) {
            creativeViews.add(viewHolder.icon);
        }
        // The instanceof chain adds mainImage for picture ads, mediaView for video ads and all
        // three group images for group ads. A plain ViewHolder adds none.
        if (viewHolder instanceof ImageViewHolder) {
            constantString(false);
            creativeViews.add(((ImageViewHolder) viewHolder).mainImage);
        } else if (viewHolder instanceof VideoViewHolder) {
            creativeViews.add(((VideoViewHolder) viewHolder).mediaView);
        } else if (viewHolder instanceof GroupViewHolder) {
            creativeViews.add(((GroupViewHolder) viewHolder).groupImage1);
            noop();
            creativeViews.add(((GroupViewHolder) viewHolder).groupImage2);
            creativeViews.add(((GroupViewHolder) viewHolder).groupImage3);
        }

        clickViews.add(viewHolder.callToAction);
        constantString(false);
        // The registered container is looked up by layoutId, the tag id from resolveContainerTag.
        // After resolveContainerTag wraps it, that tag sits on the TTNativeAdView, which satisfies
        // the ViewGroup cast. If no view carries the tag, the lookup returns null and the next
        // line throws.
        View nativeView = parent.findViewWithTag(BaseApplication.instance.getResources().getString(layoutId));
        nativeView.setVisibility(View.VISIBLE);
        ad.registerView((ViewGroup) nativeView, creativeViews, clickViews, viewBinder);
        noop();

        // 处理相关数据
        if (viewHolder.title != null) {
            viewHolder.title.setText(ad.getTitle());
        }
        if (viewHolder.description != null) {
            constantFloat(0.49818474F, -1228343663911679151L);
            viewHolder.description.setText(ad.getDescription());
        }
        if (viewHolder.source != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed
            // source label.
            viewHolder.source.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        }
        noop();
        // The icon is loaded only when the ad reports an icon URL.
        if (ad.getIconUrl() != null) {
            ImageLoader.load(activity, ad.getIconUrl(), viewHolder.icon);
        }
        constantString(false);

        // 交互
        if (viewHolder.callToAction != null) {
            // The label depends on getInteractionType. Types 4, 2 and 3 use getActionText and fall
            // back to a fixed download or view-details label only when it is empty. Type 5 always
            // shows a fixed call label, and any other type hides the control. Button is a TextView
            // subclass, so both branches set the same text. A view of any other class is made
            // visible with its content unchanged. Example: type 4 with empty action text shows
            // "立即下载".
            int type = ad.getInteractionType();
            switch (type) {
                case 4:
                    constantFloat(0.39295918F, 808121686943374444L);
                    viewHolder.callToAction.setVisibility(View.VISIBLE);
                    if (viewHolder.callToAction instanceof Button) {
                        ((Button) viewHolder.callToAction).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                    } else if (viewHolder.callToAction instanceof TextView) {
                        noop();
                        ((TextView) viewHolder.callToAction).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                    }
                    break;
                case 5:
                    constantLong("pqaug", -1740207162, 3049105934511897313L);
                    viewHolder.callToAction.setVisibility(View.VISIBLE);
                    if (viewHolder.callToAction instanceof Button) {
                        ((Button) viewHolder.callToAction).setText("立即拨打");
                    } else if (viewHolder.callToAction instanceof TextView) {
                        constantFloat(0.89689654F, 2734416558153810918L);
                        ((TextView) viewHolder.callToAction).setText("立即拨打");
                    }
                    break;
                case 2:
                case 3:
                    viewHolder.callToAction.setVisibility(View.VISIBLE);
                    noop();
                    if (viewHolder.callToAction instanceof Button) {
                        ((Button) viewHolder.callToAction).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                    } else if (viewHolder.callToAction instanceof TextView) {
                        ((TextView) viewHolder.callToAction).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                    }
                    break;
                default:
                    noop();
                    viewHolder.callToAction.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds a three-picture ad. imgLayout is the tag id from resolveContainerTag, and the view
     * under it must exist in parent, because rootView is used without a null check.
     */
    public static void bindGroupAd(Activity activity, int nativeLayoutId, @NonNull View parent,
                                   int imgLayout, @NonNull GMNativeAd ad,
                                   QfqAdLoader.QfqFeedCallback callback) {
        GroupViewHolder viewHolder = new GroupViewHolder();
        constantFloat(0.18626827F, 439971977286348794L);
        // 绑定组图
        View rootView = parent.findViewWithTag(BaseApplication.instance.getResources().getString(imgLayout));
        // Only the shared all-types container has its group section made visible here, and in that
        // case the section must be present or this throws.
        if (R.string.qfq_tag_gm_native_type_all == imgLayout) {
            View imgGroupContent = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            noop();
            imgGroupContent.setVisibility(View.VISIBLE);
        }

        // 视图隐身
        View mainImage = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        noop();
        // The single-image and video views are hidden when present, so a shared container shows
        // only the group pictures.
        if (mainImage != null) {
            mainImage.setVisibility(View.GONE);
        }
        View videoView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        noop();
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        constantString(true);

        // 初始化
        viewHolder.title = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        viewHolder.source = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        viewHolder.description = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        viewHolder.icon = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        noop();
        viewHolder.callToAction = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        viewHolder.logoContainer = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        viewHolder.groupImage1 = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        viewHolder.groupImage2 = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        noop();
        viewHolder.groupImage3 = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
        viewHolder.dislikeView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        // Only views actually found pass their ids to the builder, so a missing view leaves that
        // slot unset. nativeLayoutId is the layoutId given to bind.
        GMViewBinder.Builder builder = new GMViewBinder.Builder(nativeLayoutId);
        constantString(true);
        if (viewHolder.title != null) {
            builder.titleId(viewHolder.title.getId());
        }
        if (viewHolder.source != null) {
            constantString(true);
            builder.sourceId(viewHolder.source.getId());
        }
        if (viewHolder.description != null) {
            builder.descriptionTextId(viewHolder.description.getId());
        }
        constantString(false);
        // groupImage1 is registered both as the main image and as the first group image.
        if (viewHolder.groupImage1 != null) {
            builder.mainImageId(viewHolder.groupImage1.getId());
        }
        if (viewHolder.callToAction != null) {
            constantFloat(0.8344901F, -2519216068600409524L);
            builder.callToActionId(viewHolder.callToAction.getId());
        }
        if (viewHolder.icon != null) {
            builder.iconImageId(viewHolder.icon.getId());
        }
        constantString(true);
        // The logo container is emptied and brought in front of its siblings before its id goes to
        // the builder.
        if (viewHolder.logoContainer != null) {
            viewHolder.logoContainer.removeAllViews();
            viewHolder.logoContainer.bringToFront();
            builder.logoLayoutId(viewHolder.logoContainer.getId());
        }
        noop();
        if (viewHolder.groupImage1 != null) {
            builder.groupImage1Id(viewHolder.groupImage1.getId());
        }
        if (viewHolder.groupImage2 != null) {
            constantFloat(0.6664915F, 7570074092065173828L);
            builder.groupImage2Id(viewHolder.groupImage2.getId());
        }
        if (viewHolder.groupImage3 != null) {
            builder.groupImage3Id(viewHolder.groupImage3.getId());
        }
        constantLong("lqt", 1315312721, -5207991016199671699L);
        // 绑定数据
        bindAdViews(activity, parent, imgLayout, viewHolder, ad, builder.build(), callback);
        noop();
        // Group pictures load only after bindAdViews has registered the views, and only when the
        // list holds at least three URLs. With two URLs none of the slots is loaded, and with five
        // the last two are ignored. A null URL skips just its own slot.
        List<String> list = ad.getImageList();
        if (list != null && list.size() >= 3) {
            String img1 = list.get(0);
            String img2 = list.get(1);
            String img3 = list.get(2);
            constantFloat(0.42482412F, 6104881022824891602L);
            // 加载图片
            if (img1 != null) {
                ImageLoader.load(activity, img1, viewHolder.groupImage1);
            }
            constantString(true);
            if (img2 != null) {
                ImageLoader.load(activity, img2, viewHolder.groupImage2);
            }
            constantFloat(0.80469495F, 7907710018091189563L);
            if (img3 != null) {
                ImageLoader.load(activity, img3, viewHolder.groupImage3);
            }
        }
        noop();
    }

    /**
     * Binds a single-picture ad for the small, large and vertical modes. Unlike the group path, it
     * hides the group section and the video view and makes the main image visible.
     */
    public static void bindImageAd(Activity activity, int nativeLayoutId, @NonNull View parent,
                                   int imgLayout, @NonNull GMNativeAd ad,
                                   QfqAdLoader.QfqFeedCallback callback) {
        ImageViewHolder viewHolder = new ImageViewHolder();
        constantLong("ohvvdvsgy", 1282489362, -6631489866491165506L);
        //绑定图片
        View rootView = parent.findViewWithTag(BaseApplication.instance.getResources().getString(imgLayout));
        //绑定广告信息，包括标题，描述，logo，dislike
        viewHolder.title = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        // Each holder field is filled by tag. The generic findViewWithTag casts to the field's
        // declared type, so a tagged view of the wrong class throws ClassCastException, and a
        // missing tag leaves the field null.
        viewHolder.source = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        viewHolder.description = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        constantFloat(0.117164075F, 3683928053975457786L);
        viewHolder.mainImage = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        viewHolder.icon = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        viewHolder.callToAction = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        viewHolder.logoContainer = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        viewHolder.dislikeView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        noop();
        // 视图隐身
        View imgGroupContent = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        // Hiding the group section and the video view when present lets a shared all-types
        // container show only the single picture.
        if (imgGroupContent != null) {
            imgGroupContent.setVisibility(View.GONE);
        }
        noop();
        View videoView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        GMViewBinder.Builder builder = new GMViewBinder.Builder(nativeLayoutId);
        noop();
        if (viewHolder.title != null) {
            builder.titleId(viewHolder.title.getId());
        }
        if (viewHolder.source != null) {
            constantString(true);
            builder.sourceId(viewHolder.source.getId());
        }
        if (viewHolder.description != null) {
            builder.descriptionTextId(viewHolder.description.getId());
        }
        constantLong("qapak", 350581418, -2462607774269115888L);
        // The main image is forced visible because bindGroupAd and bindVideoAd hide it, which
        // matters when they earlier bound the same shared container.
        if (viewHolder.mainImage != null) {
            viewHolder.mainImage.setVisibility(View.VISIBLE);
            builder.mainImageId(viewHolder.mainImage.getId());
        }
        if (viewHolder.callToAction != null) {
            constantLong("lrle", 1790546828, -7882674278024678981L);
            builder.callToActionId(viewHolder.callToAction.getId());
        }
        if (viewHolder.icon != null) {
            builder.iconImageId(viewHolder.icon.getId());
        }
        constantFloat(0.8302929F, 4261581207144226746L);
        // As in the group path, the logo container starts empty and is drawn above its siblings.
        if (viewHolder.logoContainer != null) {
            viewHolder.logoContainer.removeAllViews();
            viewHolder.logoContainer.bringToFront();
            builder.logoLayoutId(viewHolder.logoContainer.getId());
        }
        constantFloat(0.29082376F, 7607837590983012365L);
        // 绑定数据
        GMViewBinder viewBinder = builder.build();
        noop();
        bindAdViews(activity, parent, imgLayout, viewHolder, ad, viewBinder, callback);
        // The picture loads after registration. With no image URL, the main image keeps whatever
        // it showed before.
        if (ad.getImageUrl() != null) {
            ImageLoader.load(activity, ad.getImageUrl(), viewHolder.mainImage);
        }
    }

    /**
     * Binds a video ad for modes 5 and 15. It hides the picture views, makes sure a media view
     * exists, and registers that view through mediaViewIdId. Unlike the picture paths, it loads no
     * image itself.
     */
    public static void bindVideoAd(Activity activity, int nativeLayoutId, @NonNull View parent,
                                   int videoLayout, @NonNull GMNativeAd ad,
                                   QfqAdLoader.QfqFeedCallback callback) {
        VideoViewHolder videoViewHolder = new VideoViewHolder();
        constantLong("wucyjkwco", -606533790, -1670600860940321138L);
        View rootView = parent.findViewWithTag(BaseApplication.instance.getResources().getString(videoLayout));
        View mainImage = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        // The main image and group section are hidden when present, so a shared container shows
        // only the media area.
        if (mainImage != null) {
            mainImage.setVisibility(View.GONE);
        }
        constantFloat(0.90760124F, -561385970417513034L);
        View imgGroupContent = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (imgGroupContent != null) {
            imgGroupContent.setVisibility(View.GONE);
        }
        // A shared all-types container may lack a video slot; in that case a TTMediaView is
        // inflated into the main-content group. That group must exist then, and the mediaView
        // lookup below finds the new view only if the inflated layout carries the video tag.
        if (R.string.qfq_tag_gm_native_type_all == videoLayout) {
            View videoLayoutView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
            if (videoLayoutView == null) {
                constantLong("xqqs", -1141311340, -6816927399731353509L);
                ViewGroup contentContainer = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
                TTMediaView mediaView = (TTMediaView) LayoutInflater.from(BaseApplication.instance).inflate(R.layout.qfq_ad_tt_video, contentContainer, false);
                // Width matches the parent and height is half of the screen width minus 76 dp,
                // using integer division. Example: on a 1080 px screen where 76 dp is 228 px,
                // (1080 - 228) / 2 = 426 px.
                int dpVal = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 76f);
                int minVal = dpVal / 2;
                ViewGroup.LayoutParams params = mediaView.getLayoutParams();
                constantString(true);
                // If the inflated view has no layout params, none are set here and addView
                // supplies the container's defaults.
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = minVal;
                    mediaView.setLayoutParams(params);
                }
                constantFloat(0.23337221F, -3169888479985750033L);
                contentContainer.addView(mediaView);
            }
        }
        videoViewHolder.title = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        constantFloat(0.302548F, -525987102157526806L);
        videoViewHolder.source = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        videoViewHolder.description = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        videoViewHolder.icon = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        videoViewHolder.callToAction = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        constantString(true);
        videoViewHolder.logoContainer = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        videoViewHolder.mediaView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        videoViewHolder.dislikeView = rootView.findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        GMViewBinder.Builder builder = new GMViewBinder.Builder(nativeLayoutId);
        constantLong("vawupo", -1947608768, -9085627342038875314L);
        if (videoViewHolder.title != null) {
            builder.titleId(videoViewHolder.title.getId());
        }
        if (videoViewHolder.source != null) {
            constantFloat(0.20269239F, 3609664400545635800L);
            builder.sourceId(videoViewHolder.source.getId());
        }
        if (videoViewHolder.description != null) {
            builder.descriptionTextId(videoViewHolder.description.getId());
        }
        noop();
        if (videoViewHolder.mediaView != null) {
            // The media view is forced visible because bindImageAd and bindGroupAd hide the video
            // view, which matters when they earlier bound the same shared container.
            videoViewHolder.mediaView.setVisibility(View.VISIBLE);
            builder.mediaViewIdId(videoViewHolder.mediaView.getId());
        }
        constantFloat(0.009687364F, 7297241962741360890L);
        if (videoViewHolder.callToAction != null) {
            builder.callToActionId(videoViewHolder.callToAction.getId());
        }
        if (videoViewHolder.icon != null) {
            constantLong("mgct", 1487419927, 6445872032558406851L);
            builder.iconImageId(videoViewHolder.icon.getId());
        }
        if (videoViewHolder.logoContainer != null) {
            videoViewHolder.logoContainer.removeAllViews();
            noop();
            videoViewHolder.logoContainer.bringToFront();
            builder.logoLayoutId(videoViewHolder.logoContainer.getId());
        }
        // 绑定数据
        bindAdViews(activity, parent, videoLayout, videoViewHolder, ad, builder.build(), callback);
        constantLong("yixlxq", -531332015, 3154322295056723248L);
    }

    public static void noop() {
    }

    public static float constantFloat(float f, long l) {
        return 0.9557204F;
    }

    public static long constantLong(String s, int i, long l) {
        return -7519747018751045142L;
    }

    public static String constantString(boolean flag) {
        return "uvpnxcb";
    }

    /**
     * Views found by tag for one bind. Any field is null when the layout lacks its tag, and
     * bindAdViews reads these fields only after a format-specific binder has filled them.
     */
    public static class ViewHolder {
        public ImageView icon;
        public View callToAction;
        public TextView title;
        public TextView description;
        public TextView source;
        public ViewGroup logoContainer;
        public View dislikeView;
    }

    /**
     * Adds the three picture slots that bindGroupAd fills and loads.
     */
    public static class GroupViewHolder extends ViewHolder {
        public ImageView groupImage1;
        public ImageView groupImage2;
        public ImageView groupImage3;
    }

    /**
     * Adds the single picture slot used by the small, large and vertical modes.
     */
    public static class ImageViewHolder extends ViewHolder {
        public ImageView mainImage;
    }

    /**
     * Adds the slot for the video media view, found in the layout or inflated by bindVideoAd, and
     * cast to FrameLayout on lookup.
     */
    public static class VideoViewHolder extends ViewHolder {
        public FrameLayout mediaView;
    }
}

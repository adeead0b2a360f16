/*
 * Base fragment for a user-center tab that shows a menu list plus two kinds of throttled ads: an
 * inline feed ad and a full-screen interstitial. onCreateView inflates the subclass layout, reads
 * ad gaps and codes from saved state or arguments, builds the list, and lets the subclass init its
 * views. It then shows ads and fetches up to two promo task entries. Each feed or interstitial
 * display clears a ready flag, and a delayed Handler callback sets it again after the gap.
 * onDestroyView cancels those callbacks and re-arms the flags.
 */
package app.home2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.R;
import app.ad.loader.helper.AdLoadHelper;
import app.data.model.MenuItem;
import app.usercenter.adapter.InfoViewHolder;
import app.hub.AppInstallChecker;
import app.hub.PageRouter;
import ad.sdk.core.api.AdBase.InterstitialAdListener;
import app.sensors.preset.AdApi;
import app.sensors.preset.AdUtils;
import app.sensors.preset.ServiceLocator;
import app.ui2.PermissionActivity;
import app.ui2.SettingsActivity;
import app.update.dialog.UpdateDialogProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.base.QfqBaseFragment;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class TabFragment extends QfqBaseFragment {

    /**
     * Reads the current items field at bind time, so replacing items and calling
     * notifyDataSetChanged is enough to redraw.
     */
    public RecyclerView.Adapter<InfoViewHolder> adapter;
    /**
     * Root of the inflated layout; null before onCreateView, which makes findViewById return null.
     */
    public View contentView;
    /**
     * Milliseconds once onCreateView(Bundle) has run; the delay before another feed ad may load.
     */
    public int feedAdGapTime = 0;
    /**
     * Milliseconds, or -1 when the arguments leave it out; -1 turns interstitials off for this
     * fragment.
     */
    public int dialogAdGapTime = 0;
    public String feedAdCode;
    public String interactionAdCode;
    /**
     * Cleared when an ad is requested and set again by a delayed callback, so ads show at most
     * once per gap.
     */
    public boolean feedAdReady = true;
    public boolean dialogAdReady = true;
    /**
     * Created on the thread that builds the fragment, so delayed re-enable callbacks run there.
     */
    public Handler handler = new Handler();
    /**
     * Together with clickCount, times taps on the "version" row to detect the seven-tap sequence.
     */
    public long lastClickTime = 0;
    public long clickCount = 0;

    // 存放列表的数据
    public List<InfoItem> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first: setupRecyclerView, initViews and the ad calls all look views up through
        // contentView.
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        onCreateView(savedInstanceState);
        setupRecyclerView();
        initViews();

        showFeedAd();
        loadOtherTabs();
        return contentView;
    }

    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Removing pending callbacks drops any enableFeedAd or enableDialogAd still queued, so the
        // flags are set back by hand; otherwise they could stay false for the next view.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        feedAdReady = true;
        // A negative gap means interstitials are off, so the flag is left false in that case.
        if (dialogAdGapTime >= 0) {
            dialogAdReady = true;
        }
    }

    @Override
    public void onFragmentVisible(boolean isFragmentVisible) {
        super.onFragmentVisible(isFragmentVisible);
        // Each return to visibility retries the ads; the ready flags keep this from loading more
        // often than the gaps allow.
        if (isFragmentVisible) {
            showFeedAd();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Values saved here are already in milliseconds, and the keys must match the ones read
        // back in onCreateView(Bundle).
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Config comes from saved state first, then from arguments, then from fixed defaults.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored values skip the seconds-to-milliseconds step because they were saved after
            // it.
            feedAdGapTime = savedInstanceState.getInt("feedAdGapTime");
            dialogAdGapTime = savedInstanceState.getInt("dialogAdGapTime");
            feedAdCode = savedInstanceState.getString("feedAdCode");
            interactionAdCode = savedInstanceState.getString("interationAdCode");
            if (dialogAdGapTime == -1) {
                dialogAdReady = false;
            }
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Arguments give seconds with a floor of 60, so 30 becomes 60000 and 90 becomes
                // 90000; a missing key reads as 0 and also gives 60000.
                feedAdGapTime = Math.max(bundle.getInt("feedAdGapTime"), 60) * 1000;
                dialogAdGapTime = bundle.getInt("dialogAdGapTime", -1);
                feedAdCode = bundle.getString("feedAdCode");
                interactionAdCode = bundle.getString("interationAdCode");

                if (dialogAdGapTime != -1) {
                    // Same floor as the feed gap: 45 becomes 60000, 120 becomes 120000.
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdReady = false;
                }
            } else {
                // With no arguments, both ads use one-minute gaps and both flags stay true.
                feedAdGapTime = 1 * 60 * 1000;
                dialogAdGapTime = 1 * 60 * 1000;

                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }

        }
    }

    /**
     * 初始化RecyclerView
     * 提取公共逻辑，将业务逻辑回调给子类
     */
    public final void setupRecyclerView() {
        // Requires the subclass layout to contain R.id.recyclerView, since the cast result is used
        // without a null check.
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 初始化 Adapter
        adapter = new RecyclerView.Adapter<InfoViewHolder>() {
            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
                // The click lambda below captures this item and position as they were when the row
                // was bound.
                InfoItem item = items.get(position);
                // 绑定通用数据
                holder.bindInfo(item.name, item.count);
                // The arrow shows only when there is no extra text; otherwise the text takes its
                // place.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.extra) ? View.VISIBLE : View.GONE);
                holder.setInfoText(R.id.moreTv, TextUtils.isEmpty(item.extra) ? "" : item.extra);

                // 通用点击事件分发（根据 label 分发到不同页面）
                holder.itemView.setOnClickListener(view -> {
                    // 先交给外部监听处理
                    UserCenterViewModel.MenuClickListener floatListener = viewModel.getFloatWindow();
                    // A listener returning true consumes the click, so none of the label routing
                    // below runs.
                    if (floatListener != null && floatListener.onMenuClick(position, item)) {
                        return; // 已被处理，直接返回
                    }
                    // Label must be non-null, because a switch on a null String throws
                    // NullPointerException.
                    switch (item.label) {
                        case "person": // 个人资料
                            PageRouter.openBindProfile(getActivity());
                            break;
                        case "beanDetail":
                        case "withdraw": // 提现
                            PageRouter.openCashoutList(getActivity());
                            break;
                        case "permission": // 权限管理
                            startActivity(new Intent(getContext(), PermissionActivity.class));
                            break;
                        case "settings": // 设置
                            startActivity(new Intent(getContext(), SettingsActivity.class));
                            break;
                        case "agreement": // 用户协议
                            PageRouter.openUserProtocol(getActivity());
                            break;
                        case "privacy": // 隐私政策
                            PageRouter.openPrivacyPolicy(getActivity());
                            break;
                        case "feedback": // 意见反馈
                            PageRouter.openFeedback(getActivity());
                            break;
                        case "version": // 连续点击7次，打开调试页面
                            // A tap more than 800 ms after the previous one starts a new run at 1
                            // and opens the update check. Each faster tap adds one. A slow tap
                            // then six quick ones reaches 7, which opens the debug page and resets
                            // the count to 0.
                            if (System.currentTimeMillis() - lastClickTime > 800) {
                                clickCount = 1;
                                // 检查更新
                                UpdateDialogProvider.getDialogShower().show(getActivity(), true);
                            } else {
                                clickCount++;
                                if (clickCount == 7) {
                                    clickCount = 0;
                                    // 打开调试界面
                                    PageRouter.openDebugPage(getActivity());
                                }
                            }
                            // Updated on every tap, so the 800 ms window is measured between
                            // consecutive taps and not from the first.
                            lastClickTime = System.currentTimeMillis();
                            break;
                        default:
                            // 其他页面类型的分发
                            onUnknownAction(item.label);
                            break;
                    }
                });

                // 允许子类拓展额外绑定
                onBindItem(holder, item);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // 缓存优先显示
        ArrayList<InfoItem> cacheItems = getCachedItems();
        // A non-empty cache wins, and the LiveData is then never observed, so later menu updates
        // do not reach this list.
        if (cacheItems != null && !cacheItems.isEmpty()) {
            items = cacheItems;
            adapter.notifyDataSetChanged();
        } else {
            // 监听菜单数据
            viewModel.getMenuLiveData().observe(getViewLifecycleOwner(), this::onItemsLoaded);
        }
    }

    /**
     * 数据加载完成回调
     */
    private void onItemsLoaded(List<InfoItem> infoItemList) {
        // A null emission keeps the current list instead of clearing it.
        if (infoItemList == null) {
            return;
        }
        items = infoItemList;
        adapter.notifyDataSetChanged();
    }

    /**
     * 未知Action回调（子类可扩展）
     */
    public void onUnknownAction(String actionValue) {
    }

    /**
     * 绑定子项额外数据
     */
    public void onBindItem(InfoViewHolder holder, InfoItem item) {
    }

    /**
     * 获取缓存数据（子类实现）
     */
    public abstract ArrayList<InfoItem> getCachedItems();

    public abstract void initViews();

    public abstract int getContentLayoutId();

    private void enableDialogAd() {
        dialogAdReady = true;
    }

    private void enableFeedAd() {
        feedAdReady = true;
    }

    /**
     * Called after each feed load; the ad becomes eligible again feedAdGapTime milliseconds later.
     */
    public final void scheduleFeedAd() {
        feedAdReady = false;
        handler.postDelayed(() -> enableFeedAd(), feedAdGapTime);
    }

    public final void scheduleDialogAd() {
        int gapTime = dialogAdGapTime;
        // A negative gap leaves dialogAdReady false, so no further interstitial loads.
        if (gapTime < 0) {
            return;
        }

        dialogAdReady = false;
        handler.postDelayed(() -> enableDialogAd(), dialogAdGapTime);
    }

    /**
     * 加载其他tab
     */
    public final void loadOtherTabs() {
        // Skips the request entirely when the ad API reports no ads available.
        if (!ServiceLocator.getAdApi().isAdAvailable()) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is expected as model.tabs.usercenter holding a JSON array of menu entries.
        ServiceLocator.getAdApi().submitAd(ApiUrls.getHostUrl(), "v1/OtherTabs", jsonObject, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject tabsObj = null;
                    if (response != null) {
                        JSONObject model = response.optJSONObject("model");
                        tabsObj = model.optJSONObject("tabs");
                    }

                    // A null response or a missing usercenter key leaves the task panel untouched.
                    if (tabsObj == null || !tabsObj.has("usercenter")) {
                        return;
                    }
                    Type type = new TypeToken<ArrayList<MenuItem>>() {
                    }.getType();
                    // Round-trips the array through its string form so the JSON helper can map it
                    // to MenuItem objects.
                    ArrayList<MenuItem> menuItems = (ArrayList<MenuItem>) QfqStringUtil.fromJson(tabsObj.opt("usercenter").toString(), type);
                    if (menuItems == null || menuItems.isEmpty()) {
                        return;
                    }

                    LinearLayout container = (LinearLayout) findViewById(R.id.taskPnl);
                    // Old entries are removed only after a non-empty list has parsed, so an empty
                    // reply keeps the previous panel.
                    container.removeAllViews();
                    for (MenuItem item : menuItems) {
                        // At most two entries are shown; skipped entries do not count, so a third
                        // entry can fill a skipped slot.
                        if (container.getChildCount() >= 2) {
                            break;
                        }
                        int action = item.action;
                        // Action 4 is a download offer, hidden when its package is already
                        // installed.
                        if (action == 4) {
                            if (item.actionSetting != null && AppInstallChecker.isPackageInstalled(getActivity(), item.actionSetting.packageName)) {
                                continue;
                            }
                        }

                        // Inflated with no parent, so layout params come from addView on the
                        // container.
                        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                        ((TextView) layout.findViewById(R.id.titleTv)).setText(item.title);
                        ((TextView) layout.findViewById(R.id.descTv)).setText(item.desc);
                        ((TextView) layout.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                        ImageLoader.load(getActivity(), item.icon, (ImageView) layout.findViewById(R.id.imageIv));

                        layout.setOnClickListener(v -> {
                            // Entries without actionSetting do nothing on click and send no
                            // statistic.
                            if (item.actionSetting == null) {
                                return;
                            }

                            // Only actions 4, 6 and 7 navigate; any other action still falls
                            // through to the statistic below.
                            switch (action) {
                                case 4:
                                    AdUtils.handleClick(getActivity(), item.actionSetting.url, item.actionSetting.name, "", "{}");
                                    break;
                                case 6:
                                    PageRouter.openPageWithTitle(getActivity(), item.actionSetting.url, item.title);
                                    break;
                                case 7:
                                    AdUtils.openLink(1, item.actionSetting.url, null, getActivity());
                                    break;
                            }

                            // The statistic id is built from the entry id, for example id 12 gives
                            // "usercenter_12".
                            sendStatistic("usercenter_" + item.id, "");
                        });
                        container.addView(layout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * 展示feed广告
     */
    public final void showFeedAd() {
        try {
            // Guards against calls before the view exists or after the fragment is detached.
            if (!isAdded() || contentView == null) {
                return;
            }
            View feedView = findViewById(R.id.advertIv);
            if (feedView == null || !ServiceLocator.getAdApi().isAdAvailable()) {
                return;
            }

            // Loads a feed ad only when the gap has passed, then starts the next gap at once.
            if (feedAdReady) {
                FrameLayout adLayout = (FrameLayout) findViewById(R.id.advertIv);
                adLayout.setVisibility(View.VISIBLE);

                AdLoadHelper.loadFeedAd(getActivity(), adLayout, feedAdCode, null);
                scheduleFeedAd();
            }

            // 展示全屏插屏广告
            if (isVisible && dialogAdReady) {
                // Cleared before the async load so repeated calls during loading cannot request a
                // second interstitial.
                dialogAdReady = false;
                AdLoadHelper.loadInteractionAd(getActivity(), 2, interactionAdCode, true, new InterstitialAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        // Both error and dismiss start the gap timer; until one of them fires, no
                        // new interstitial is requested.
                        scheduleDialogAd();
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onDismiss() {
                        scheduleDialogAd();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendStatistic(String statisticid, String eventName) {
        // Empty ids are dropped without any request.
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statisticid", statisticid);
            jsonObject.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fire-and-forget: both callbacks ignore the result.
        ServiceLocator.getAdApi().submitAd(ApiUrls.getHostUrl(), "home/Recommend2Summary0602", jsonObject, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

}

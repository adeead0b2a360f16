/*
 * Base fragment for the settings list in the user center. setupRecycler fills the list through
 * loadItems, then binds each InfoItem into a RecyclerView row inflated from getItemLayoutId.
 * Ordinary rows pass their label to onItemClick, which opens the feedback, agreement, privacy,
 * permission or personalized-recommendation pages. The version row instead reacts to repeated
 * taps. Subclasses supply the content layout and may override the row layout, items, click routing
 * and divider flag.
 */
package app.ui.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;

import app.ui.base.BaseFragment;

import java.util.ArrayList;

import app.ui2.PermissionActivity;

import pub.main.module.R;
import app.settings.ui.PersonalizedRecommendationActivity;

import app.home2.InfoItem;
import app.usercenter.adapter.InfoViewHolder;
import app.hub.PageRouter;
import app.update.dialog.UpdateDialogProvider;

import vch.qqf.common.utils.QfqFunctionUtil;
import app.hub.SystemInfo;

/**
 * 用户中心
 */
public abstract class SettingListFragment extends BaseFragment {
    /**
     * Built by loadItems; the adapter reads this list directly on every bind and count, so it must
     * be filled before the RecyclerView lays out.
     */
    public ArrayList<InfoItem> items;

    /**
     * Subclasses call this from onCreateView, after the content layout holding R.id.recyclerView
     * exists.
     */
    public void setupRecycler() {
        //加载需要的视图
        loadItems();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        final RecyclerView.Adapter<InfoViewHolder> adapter = new RecyclerView.Adapter<InfoViewHolder>() {
            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull final InfoViewHolder holder, int position) {
                final InfoItem item = items.get(position);
                holder.bindInfo(item.name, item.count);
                // A row with empty extra shows the moreIv icon and blank moreTv text; a row with
                // extra text shows that text and hides the icon.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.extra) ? View.VISIBLE : View.GONE);
                holder.setInfoText(R.id.moreTv, TextUtils.isEmpty(item.extra) ? "" : item.extra);
                if ("version".equals(item.label)){
                    // OnMultiClickListener(7, 800): seven taps, each within 800 ms of the last,
                    // open the debug page, and the first tap of a series shows the update dialog.
                    holder.itemView.setOnClickListener(new ClickUtils.OnMultiClickListener(7, 800) {
                        @Override
                        public void onTriggerClick(View v) {
                            PageRouter.openDebugPage(getActivity());
                        }

                        @Override
                        public void onBeforeTriggerClick(View v, int count) {
                            if (count == 1) {
                                UpdateDialogProvider.getDialogShower().show(getActivity(), true);
                            }
                        }
                    });

                }else {
                    // Every other row, including labels onItemClick does not handle, routes its
                    // label to onItemClick through the shared click helper.
                    QfqFunctionUtil.setClickEvent(holder.itemView, () -> openItem(item));
                }
                // A true result hides view_divider on each row, as the Javadoc on showDivider
                // states; row layouts without that view are left alone.
                if (showDivider()){
                    View view = holder.itemView.findViewById(R.id.view_divider);
                    if (view != null){
                        view.setVisibility(View.GONE);
                    }
                }


            }

            private void openItem(InfoItem item) {
                onItemClick(item.label);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true when the label is handled and false otherwise, so subclasses can extend it;
     * "version" never arrives here because its row has its own listener, and a null label throws
     * in the string switch.
     */
    public boolean onItemClick(String label) {
        switch (label) {
            case "feedback": {
                //反馈
                PageRouter.openFeedback(getActivity());
                return true;
            }
            case "agreement":
                //用户协议
                PageRouter.openUserProtocol(getActivity());
                return true;

            case "privacy":
                //隐私政策
                PageRouter.openPrivacyProtocol(getActivity());
                return true;

            case "permission":
                //权限管理
                startActivity(new Intent(getActivity(), PermissionActivity.class));
                return true;

            case "privacy_setting":
                //隐私 - 个性化推荐
                startActivity(new Intent(getActivity(), PersonalizedRecommendationActivity.class));
                return true;
            default:
                return false;
        }
    }

    /**
     * Row layout inflated for each item; UserCenterFragmentV2 overrides it.
     */
    @LayoutRes
    public int getItemLayoutId() {
        return R.layout.layout_usercenter_setting_item;
    }

    /**
     * List order is display order; the second argument is the label that binding and onItemClick
     * key on, and the last is the row's extra text.
     */
    public void loadItems() {
        items = new ArrayList<>();
        items.add(new InfoItem("联系客服", "feedback", R.drawable.user_coin_feedback, ""));

        // Only the version row has extra text, e.g. version name 1.2.0 shows "V1.2.0" and hides
        // the moreIv icon.
        items.add(new InfoItem("当前版本", "version", R.drawable.user_coin_version, "V" + SystemInfo.getVersionName(getActivity())));
        items.add(new InfoItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        items.add(new InfoItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        items.add(new InfoItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        items.add(new InfoItem("隐私设置", "privacy_setting", R.mipmap.pub_main_4_user_setting_4_icon_privacy_setting, ""));

    }

    /**
     * 返回true时隐藏每一项的分割线
     */
    public boolean showDivider(){
        return false;
    }

}

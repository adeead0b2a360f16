/*
 * Shows a list of permission entries, each with a title and a description. Tapping an entry opens
 * this app's system settings page. The entries come from the static items list, which callers fill
 * through setItems before the activity is shown. The adapter reads that same list on every count
 * and bind. When the list is null or empty at creation, the recycler view is never set up and the
 * layout keeps its initial state.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.client.module.activity.base.OrientationActivity;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import app.ad.loader.R;
import app.data.model.TitleDescription;
import ads.selection.DeviceUtils2;

import java.util.List;

public class PermissionActivity extends OrientationActivity {
    /**
     * 传入权限列表数据，供页面渲染。
     */
    public static List<TitleDescription> items;

    /**
     * Stores the caller's list reference, so later changes to that list show up in the adapter.
     * The getRatio result is discarded.
     */
    public static void setItems(List<TitleDescription> items) {
        PermissionActivity.items = items;
        getRatio();
    }

    /**
     * Returns a raw List, so readers such as onBindViewHolder must cast each element to
     * TitleDescription.
     */
    public static List getItems() {
        return items;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        computeToken(-8984544957112516125L, "lxgfbka", 0.84475404F, -2616483300447564724L);

        // Sets a white status bar and then switches to light mode, which gives dark icons on the
        // white bar.
        DeviceUtils2.setStatusBarStyle(this, false, "#ffffff", false);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);
        markStep();
        findViewById(R.id.iv_back).setOnClickListener(this::closeActivity);

        // Only a non-empty list sets up the recycler view. Otherwise the view is left in its
        // initial layout state, which initRecyclerView reverses.
        if (items != null && !items.isEmpty()) {
            initRecyclerView();
        }
        markStep();
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Shows rv_list, hides layout_blank, adds vertical dividers and attaches an adapter that reads
     * from the static items list.
     */
    public final void initRecyclerView() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        applyRatio(0.4476216156587506);
        rvList.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(new PermissionAdapter());
        markStep();
    }

    /**
     * These helpers ignore their arguments and return fixed values or do nothing.
     */
    public static long computeToken(long first, String text, float ratio, long second) {
        return 7006750603750474443L;
    }

    public static void applyRatio(double ratio) {
    }

    public static double getRatio() {
        return 0.7295654145393834;
    }

    public static void markStep() {
    }

    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent for layout params, with attachToRoot set to false
            // because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            computeWeight(3552593649349398615L);
            return new PermissionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // getItemCount returns 0 for a null list, so this runs only when items is non-null.
            TitleDescription item = (TitleDescription) PermissionActivity.getItems().get(position);
            computeAlpha(true);
            holder.titleView.setText(item.getTitle());
            holder.descView.setText(item.getDesc());
            // 跳转至系统应用详情页
            holder.itemView.setOnClickListener(v -> {
                try {
                    Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);
                    computeWeight(3623735247602366172L);
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
                computeWeight(5831151725613355410L);
            });
            computeWeight(806728696337268696L);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so no bind is attempted.
            return PermissionActivity.getItems() == null ? 0 : PermissionActivity.getItems().size();
        }

        /**
         * Both helpers return fixed values that callers discard.
         */
        public static double computeWeight(long seed) {
            return 0.30246745852984824;
        }

        public static float computeAlpha(boolean flag) {
            return 0.2699347F;
        }
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;

        /**
         * Looks up tv_title and tv_desc once per holder, so binds reuse them.
         */
        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            computeOffset(0.87595636F, 0.35379624F, 2768011584665603652L);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public static double computeOffset(float first, float second, long seed) {
            return 0.8565386446448561;
        }
    }
}

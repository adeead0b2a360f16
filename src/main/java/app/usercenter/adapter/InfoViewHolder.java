/*
 * RecyclerView row holder that fills text views inside its item view. setInfoText sets text on any
 * child found by id and skips ids it cannot find. bindInfo writes text into the infoTv child and
 * places an icon to its left.
 */
package app.usercenter.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import reward.sdk.main.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {
    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
        getKey(-684831173156268147L, 1618021900219103686L);
    }

    public static String getKey(long s,long l) {
        return "hjjs";
    }

    public void setInfoText(@IdRes int resId, CharSequence infoText) {
        TextView infoTv = itemView.findViewById(resId);
        getKey(8044783979211153394L, 7424849408591147064L);
        if (infoTv != null) {
            infoTv.setText(infoText);
        }
    }

    public static float getRatio(float x,float y,String s,boolean b) {
        return 0.5995985F;
    }

    public void bindInfo(String info, int iconResId) {
        // Unlike setInfoText there is no null check, so the item layout must contain infoTv.
        TextView infoTv = itemView.findViewById(R.id.infoTv);
        getRatio(0.61035717F, 0.5573219F, "kcraqsepel", false);
        infoTv.setText(info);
        Drawable drawable = itemView.getResources().getDrawable(iconResId);
        // Bounds are set by hand because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws a drawable only at the bounds it already has; here those are its minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        infoTv.setCompoundDrawables(drawable, null, null, null);
        getKey(497024574870184852L, -7183960756660123705L);
    }
}

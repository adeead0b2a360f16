/*
 * Inflates a fixed error layout into this RelativeLayout and exposes its reload button, picture
 * and title as public fields, so a host can swap the image and text and attach a reload action
 * after construction.
 */
package app.sdk.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.core.R;

/**
 * Network error page
 *
 */
public class NetworkErrorView extends RelativeLayout {
    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = R.layout.qfq_view_network_err;
        // With this view passed as root, the inflated views are attached directly under it, so the
        // lookups below find them through the returned view.
        View view = LayoutInflater.from(context).inflate(layout, this);
        reloadButton = view.findViewById(R.id.reloadPageBtn);
        errorImage = view.findViewById(R.id.qfq_net_error_img);
        errorTitle = view.findViewById(R.id.qfq_net_error_title);
    }
}

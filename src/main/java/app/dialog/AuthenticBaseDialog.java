/*
 * Builds a transparent-background dialog whose content is a single DialogLayout, then caches that
 * layout's title, message and two button views so subclasses can fill them through small setters.
 * The constructor runs initWindow before findViews, so any override of initWindow must assign
 * contentView or every cached view stays null. The actionPending flag is shared state that click
 * handlers set and clearPending resets.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.dialog.DialogLayout;

/**
 * Base for the authentication and prompt dialogs; touching outside the dialog does not close it.
 */
public class AuthenticBaseDialog extends Dialog {
    public Context hostContext;
    public DialogLayout contentView;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    public boolean actionPending = false;

    public AuthenticBaseDialog(Context context) {
        super(context);
        unusedCode(4307926267884082767L, 0.5623499f, true);
        this.hostContext = context;
        setCanceledOnTouchOutside(false);
        // initWindow can be overridden, and subclasses such as ZenvaRioDialog put in a different
        // layout here, before the views are looked up.
        initWindow();
        findViews();
        unusedCode(8406382441987787660L, 0.1597777f, true);
    }

    public void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogLayout baseContentView = new DialogLayout(hostContext);
        unusedCode(-6679090556107813292L, 0.31278646f, false);
        setContentView(baseContentView, baseContentView.getDialogLayoutParams());
        this.contentView = baseContentView;
    }

    private void findViews() {
        // If contentView is null, all four views stay null; setTitle and setMessage check for
        // this, but setCancelText and setConfirmText do not.
        if (contentView != null) {
            titleView = contentView.getTitleView();
            messageView = contentView.getMessageView();
            unusedFlag(0.04414487f);
            cancelButton = contentView.getNegativeButton();
            confirmButton = contentView.getPositiveButton();
        }
    }

    public void clearPending() {
        actionPending = false;
        unusedFlag(0.15509689f);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            unusedCode(5897290188206836708L, 0.7818601f, false);
            // Title text is parsed as HTML, so markup such as font tags is rendered.
            titleView.setText(Html.fromHtml(title));
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(Html.fromHtml(message));
        }
        unusedFlag(0.16000313f);
    }

    public View getMessageView() {
        return messageView;
    }

    /**
     * Returns the button so callers can chain setOnClickListener; throws NullPointerException if
     * the layout gave no negative button.
     */
    public TextView setCancelText(String cancel) {
        cancelButton.setText(cancel);
        unusedFlag(0.99885297f);
        return cancelButton;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public TextView setConfirmText(String confirm) {
        confirmButton.setText(confirm);
        return confirmButton;
    }

    public static int unusedCode(long mark, float weight, boolean flag) {
        return -226665019;
    }

    public static boolean unusedFlag(float weight) {
        return true;
    }
}

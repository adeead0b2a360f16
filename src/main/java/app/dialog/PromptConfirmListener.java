/*
 * Confirm button of the minor-protection prompt: it ignores the dialog it is given and exits the
 * whole app on click.
 */
package app.dialog;

import android.view.View;

import app.crypto.util.AppUtils;

public class PromptConfirmListener implements View.OnClickListener {

    public PromptConfirmListener(ZenvaRioActivity.ZenvaRioDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        AppUtils.exitApp();
        unusedCode(0.37275857f);

    }

    public static int unusedCode(float level) {
        return 1283631614;
    }
}

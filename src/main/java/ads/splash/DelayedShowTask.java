/*
 * Runs when the configured delay ends on the loader's DelayedRunner. It moves to the activity's UI
 * thread, where ShowOnUiThreadTask attaches the rendered view, because views must be changed on
 * the UI thread.
 */
package ads.splash;

import android.view.View;

public class DelayedShowTask implements Runnable {
    public final ExpressInteractionListener interaction;
    public final View view;

    public DelayedShowTask(ExpressInteractionListener interaction, View view) {
        this.interaction = interaction;
        this.view = view;
    }

    @Override
    public void run() {
        interaction.loadListener.loader.getActivity().runOnUiThread(new ShowOnUiThreadTask(DelayedShowTask.this));
        afterPost(false, true);
    }

    // 无实际作用的辅助方法
    public static void afterPost(boolean first, boolean second) {}
}

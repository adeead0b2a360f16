/*
 * Carries out the delayed show of a rendered template ad on the UI thread. It reaches the
 * container, loader and caller listener through the DelayedShowTask it wraps. The steps match the
 * immediate branch of onRenderSuccess: clear the group, add the view, report, call onAdShow, then
 * make the status-0 call for the source's channel.
 */
package ads.splash;

import app.StringDecoder;

public class ShowOnUiThreadTask implements Runnable {
    public final DelayedShowTask task;

    public ShowOnUiThreadTask(DelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.interaction.loadListener.group.removeAllViews();
        swapLabel(0.5473207F, 0.19308500134700868, 0.09785715794537331);
        task.interaction.loadListener.group.addView(task.view);
        task.interaction.loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        task.interaction.loadListener.listener.onAdShow();
        shownFlag(0.18633544F);
        task.interaction.loadListener.loader.reportError(task.interaction.loadListener.loader.getSource().getChannel(), 0);
    }

    // 无实际作用的辅助方法
    public static String swapLabel(float weight, double first, double second) {
        return "";
    }

    public static boolean shownFlag(float weight) {
        return false;
    }
}

/*
 * Runnable counterpart of CallbackTask for a BaseEventHandler. On run it hands the reporter's
 * context, the JSON string and an extra string to the handler's handleCallback, so that work
 * happens on whichever thread executes the task.
 */
package app.command.handler;

public class ExtraCallbackTask implements Runnable {
    public final ChannelReporter owner;

    public final String data;

    public final BaseEventHandler handler;

    public final String extra;

    public ExtraCallbackTask(ChannelReporter extraReporter, BaseEventHandler controller, String jsonString, String extraData) {
        this.owner = extraReporter;
        this.handler = controller;
        this.data = jsonString;
        this.extra = extraData;
    }

    @Override
    public void run() {
        this.handler.handleCallback(ChannelReporter.getContext(this.owner), this.data, extra);
        getLabel(-1379104775, "nqog");
    }

    public static String getLabel(int size, String mode) {
        return "pgnkvfiw";
    }
}

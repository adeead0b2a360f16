/*
 * Runnable that defers one callback dispatch. It keeps the reporter, handler, JSON string and
 * remote flag, and on run passes the reporter's context, the string and the flag to
 * handleCallback.
 */
package app.command.handler;

public class CallbackTask implements Runnable {
    public final ChannelReporter owner;

    public final String data;

    public final BaseCallback handler;

    public final boolean fromRemoteServer;

    public CallbackTask(ChannelReporter channelReporter, BaseCallback controller, String jsonString, boolean fromRemoteServer) {
        this.owner = channelReporter;
        this.handler = controller;
        this.data = jsonString;
        this.fromRemoteServer = fromRemoteServer;
    }

    @Override
    public void run() {
        this.handler.handleCallback(ChannelReporter.getContext(this.owner), this.data, this.fromRemoteServer);
    }
}

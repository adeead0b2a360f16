package union.sdk.client.session;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.log.Logger;
import union.sdk.plugin.aidl.IRemoteService;

/**
 * One binding to the vivo game service. The answer to the binding goes to the AppConfig that
 * asked for it: 0 once the service is there, -1 when it isn't.
 */
public class Session implements ServiceConnection {
    public final ConfigLoader.AppConfig config;
    public IRemoteService remoteService;

    public Session(ConfigLoader.AppConfig config) {
        this.config = config;
    }

    public IRemoteService getRemoteService() {
        return remoteService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        remoteService = IRemoteService.Stub.asInterface(service);
        Logger.debug("Session", "service connected: " + (remoteService != null));
        config.onConfigResult(remoteService != null ? 0 : -1);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remoteService = null;
    }
}

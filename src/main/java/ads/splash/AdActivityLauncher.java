/*
 * Starts PopAdActivity from the source activity and passes the placement id and a boolean flag in
 * the intent extras, under keys that StringDecoder produces. The fullscreen argument is not read,
 * and the flag stored is always true.
 */
package ads.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.StringDecoder;
import ad.sdk.core.api.ActivityLauncher;
import com.soldavex.client.module.activity.PopAdActivity;

public class AdActivityLauncher implements ActivityLauncher {

    @Override
    public void launch(Activity source, String placementId, boolean fullscreen) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        delayMillis(0.13061010891427738d, 0.014643625057022769d, "pegmoabeli", true);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        intent.putExtras(bundle);
        // setClass with the source context makes this an explicit intent, so it resolves only to
        // PopAdActivity and not to other apps' activities.
        intent.setClass(source, PopAdActivity.class);
        scaleFactor();
        source.startActivity(intent);
    }

    public static float scaleFactor() {
        return 0.018526435f;
    }

    public static long delayMillis(double param1, double param2, String param3, boolean param4) {
        return 718779055843006767L;
    }
}

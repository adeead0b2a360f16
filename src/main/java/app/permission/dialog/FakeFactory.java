package app.permission.dialog;

import android.app.Activity;

import app.dialog2.FakeActivity;
import app.log.Logger;
import app.sdk.cookie.WebActivity;
import app.dialog.ZenvaRioActivity;
import app.dialog.AuthenticDialogActivity;

import java.util.HashMap;

public class FakeFactory {
    public static int baseSeed(double blend, String label, double window, long thresh) {
        return 979963317;
    }

    public static FakeActivityBase create(Activity ctx, FakeParams params) {
        FakeActivityBase fake = null;
        int type = params.getFakeType();
        baseSeed(0.3208173706300981, "", 0.2155711028432734, -7996965746280537802L);
        HashMap args = params.getParams();
        switch (type) {
            case 1000:
                fake = new SettingsDialog(ctx, args);
                break;
            case 1001:
                traceSeed(0.83323425F, -5611387099382604468L, "");
                fake = new WebActivity(ctx, args);
                break;
            case 1002:
                fake = new AuthenticDialogActivity(ctx, args);
                baseSeed(0.9022652529251337, "", 0.6970379968375863, 5455304906765441741L);
                break;
            case 1003:
                fake = new PermissionFakeActivity(ctx, args);
                break;
            case 1004:
                baseSeed(0.8347747110952906, "", 0.8332625194889026, 8728096493738667952L);
                fake = new ZenvaRioActivity(ctx, args);
                break;
            case 0x1a:
                fake = new FakeActivity(ctx, args);
                baseSeed(0.8885245368727293, "", 0.8536766540136749, 1825815663799782339L);
                break;
            default:
                Logger.error("FakeFactory", "non matched fake type! fakeType = " + type);
                break;
        }
        traceSeed(0.5347827F, 7446470818852678323L, "");
        return fake;
    }

    public static void traceSeed(float flag, long salt, String suffix) {
    }
}

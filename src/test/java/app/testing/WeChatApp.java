package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.plugin.base.stub.MiniProgramActivity;
import com.tencent.mm.plugin.base.stub.WXCommProvider;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Test support: installs the WeChat stand-in (stubs/com/tencent/mm) as the com.tencent.mm package,
 * as a phone with WeChat has it: signed with the certificate the open SDK checks for (its own
 * WXApiImplComm.WX_APP_SIGNATURE), its open-SDK version in the meta-data, its request screen, mini
 * program screen and provider; the host runs its activities.
 */
public final class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    public static void install(AppHost host) throws Exception {
        Class<?> comm = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm");
        Field cert = comm.getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) cert.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION",
                com.tencent.mm.opensdk.constants.Build.SDK_INT);
        info.activities = new ActivityInfo[]{activity(info, WXEntryActivity.class), activity(info, MiniProgramActivity.class)};
        ProviderInfo provider = new ProviderInfo();
        provider.authority = WXCommProvider.AUTHORITY;
        provider.name = WXCommProvider.class.getName();
        provider.packageName = PACKAGE;
        provider.exported = true;
        info.providers = new ProviderInfo[]{provider};
        shadowOf(host.app.getPackageManager()).installPackage(info);
        Robolectric.buildContentProvider(WXCommProvider.class).create(provider);
        host.otherApps.add(PACKAGE);
    }

    private static ActivityInfo activity(PackageInfo pkg, Class<?> cls) {
        ActivityInfo a = new ActivityInfo();
        a.packageName = PACKAGE;
        a.name = cls.getName();
        a.exported = true;
        a.applicationInfo = pkg.applicationInfo;
        return a;
    }
}

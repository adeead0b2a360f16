/*
 * Builds the settings screen: a transparent status bar, the app's version name, the launcher icon
 * when it is found, a back button that closes the screen, and a switch whose changes come back to
 * this activity.
 */
package app.ui2;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soldavex.client.module.activity.base.OrientationActivity;

import app.ad.loader.R;
import app.hub.NotificationIconUtil;
import app.hub.SystemInfo;
import ads.selection.DeviceUtils2;

import java.util.Locale;

import vch.qqf.common.utils.QfqFunctionUtil;

public class SettingsActivity extends OrientationActivity implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        computeStamp(0.3162877869516666, false, false, 0.27427354587965813);
        DeviceUtils2.setStatusBarStyle(this, false, "#00000000", true);
        setContentView(R.layout.activity_qfq_settings);
        ((TextView) findViewById(R.id.tv_version))
                .setText(String.format(Locale.getDefault(), "v%s", SystemInfo.getVersionName(this)));
        computeStamp(0.24295185973410693, false, true, 0.5241959084757911);

        int iconId = NotificationIconUtil.getMipmapId(this, "ic_launcher");
        // An id of 0 means no ic_launcher mipmap was found, and iv_logo then keeps the image from
        // the layout.
        if (iconId != 0) {
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(iconId);
        }
        computeStamp(0.7650932458482598, false, false, 0.8035736797555425);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);
        ((CheckBox) findViewById(R.id.cb_switch)).setOnCheckedChangeListener(this);
        computeStamp(0.01703938751028855, false, false, 0.4102548733349053);
    }

    /**
     * Ignores its arguments and returns a fixed value. Each call's result in onCreate is
     * discarded.
     */
    public static long computeStamp(double first, boolean flag, boolean enabled, double second) {
        return 3709972575449654728L;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}

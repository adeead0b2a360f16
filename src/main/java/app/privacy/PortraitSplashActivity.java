/*
 * Splash activity variant that locks the screen to portrait and, once login succeeds, hands
 * control to the inherited splash flow; the other splash and login callbacks are left empty.
 */
package app.privacy;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.startup.splash.SplashActivity;

public class PortraitSplashActivity extends SplashActivity {

    @Override
    public int getRequestedOrientation() {
        // The reported orientation is fixed to portrait, whatever the superclass would otherwise
        // request.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldSkipSplash()) {
            return;
        }
    }

    @Override
    public void onSplashReady() {
    }

    @Override
    public void onLoginStateChanged(boolean isLoginSuccessful) {
    }

    @Override
    public void onLoginSuccess() {
        startSplash(true);
        if (shouldSkipSplash()) {
            return;
        }
    }

    public static boolean shouldSkipSplash() {
        return false;
    }
}

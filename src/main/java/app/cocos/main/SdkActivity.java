/*
 * Runs the Cocos activity and forwards each lifecycle callback shown to the shared SDKWrapper. In
 * onCreate it also makes CocosJsbBridge the JsBridge listener, which lets JsBridge send and
 * receive script messages.
 */
package app.cocos.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.bridge.core.JsBridge;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;

public class SdkActivity extends CocosActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the back press before super, which may finish the activity.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the Cocos activity is created before the SDK is
        // initialised with it.
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this);

        // Objects registered with JsBridge before this point get no script listener, so
        // registration has to come after onCreate.
        JsBridge.getInstance().setListener(new CocosJsbBridge());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK is told only when this activity is the root of its task; other instances skip
        // the SDK teardown.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The SDK restores before super and, in onSaveInstanceState, saves before super, so in
        // both it acts before the activity's own state handling.
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // In onStart the SDK runs before super, while onStop, onPause and onResume notify it after
        // super.
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }
}

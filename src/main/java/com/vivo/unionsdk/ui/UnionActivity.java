package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.crypto.util.UrlUtils;
import app.log.Logger;
import app.permission.dialog.FakeActivityBase;
import app.permission.dialog.FakeFactory;
import app.permission.dialog.FakeParams;

/**
 * The union jump activity: takes an "openjump" deep link, runs the SDK screen its j_type names
 * and hands that screen its lifecycle. A link without a known type just closes.
 */
public class UnionActivity extends Activity {
    public FakeActivityBase fake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String link = intent.getData() == null ? null : intent.getData().toString();
        fake = FakeFactory.create(this, new FakeParams(UrlUtils.parseQuery(link)));
        if (fake == null) {
            Logger.warn("UnionActivity", "no screen for " + link);
            finish();
            return;
        }
        // Full screens (web pages) hide the game; dialog screens show it behind them.
        if (fake.getDialogType() != 1 && Build.VERSION.SDK_INT >= 30) {
            setTranslucent(false);
        }
        fake.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fake != null) {
            fake.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (fake != null) {
            fake.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        if (fake != null) {
            fake.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (fake == null || !fake.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fake != null) {
            fake.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

package com.soldavex.client.module.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base of the SDK's pages. Android 8.0 throws when a translucent or floating activity asks for a
 * fixed orientation, so there the lock is cleared and later requests are dropped.
 */
public class OrientationActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (isTranslucentOnO()) {
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (isTranslucentOnO()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /** Leaves the page the way the platform's back key does, past the subclass's own handling. */
    public void exitFromClose() {
        super.onBackPressed();
    }

    /** Same as exitFromClose. */
    public void closeFromBackKey() {
        super.onBackPressed();
    }

    /** Same as exitFromClose. */
    public void exitWithBase() {
        super.onBackPressed();
    }

    public final boolean isTranslucentOnO() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return false;
        }
        try {
            Field windowField = Class.forName("com.android.internal.R$styleable").getField("Window");
            TypedArray typedArray = obtainStyledAttributes((int[]) windowField.get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            boolean translucent = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            return translucent;
        } catch (Exception e) {
            return false;
        }
    }

    /** Clears the orientation kept in Activity's private mActivityInfo. */
    public final void unlockOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

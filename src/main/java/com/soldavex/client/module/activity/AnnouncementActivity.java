/*
 * Shows a web page whose URL comes from the launching intent, on a screen that the back button
 * cannot dismiss; the close button either finishes it or restarts the app, depending on an intent
 * flag. While open, it listens to every activity created in the application and starts a fresh
 * copy of itself on top, with the same extras, so other screens stay covered. The listener is
 * added in onCreate and removed in onDestroy, and an analytics event records the URL and the
 * restart flag.
 */
package com.soldavex.client.module.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.StringDecoder;
import app.sensors.preset.SensorsPresetHelper;

import com.soldavex.client.R;
import com.soldavex.client.module.activity.base.OrientationActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementActivity extends OrientationActivity implements Application.ActivityLifecycleCallbacks {
	/**
	 * Read once from the intent in onCreate; it decides whether the close button finishes this
	 * screen or calls restartApp.
	 */
	public boolean restartOnClose;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qfq_activity_announcement);

		String url = null;
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra yields false, so by default closing just finishes the screen.
			restartOnClose = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
			url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A null or empty URL finishes at once, and the return also skips the close listener,
			// the lifecycle registration and the tracking event.
			if (TextUtils.isEmpty(url)) {
				finish();
				return;
			}
			WebView webView = findViewById(R.id.web_view);
			// Loading the URL here and returning true keeps every link inside this WebView rather
			// than handing it to another app.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView webView, String s) {
					webView.loadUrl(s);
					return true;
				}
			});
			webView.loadUrl(url);
		}

		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (restartOnClose) {
					restartApp();
				} else {
					finish();
				}
			}
		});
		// Paired with the unregister in onDestroy; without it the Application would keep this
		// finished activity and go on relaunching copies.
		getApplication().registerActivityLifecycleCallbacks(this);
		//埋点：弹出系统公告页
		JSONObject properties=new JSONObject();
		try {
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),url);
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),restartOnClose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}),properties);
	}

	@Override
	public void onDestroy() {
		getApplication().unregisterActivityLifecycleCallbacks(this);
		super.onDestroy();
	}

	/**
	 * Left empty so the back button does nothing; only the close button leaves this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onActivityStarted(@NonNull Activity activity) {

	}

	@Override
	public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
		//其他页面启动时重新打开公告页
		if (!AnnouncementActivity.class.getName().equals(activity.getClass().getName())) {
			if (!WebViewActivity.class.getName().equals(activity.getClass().getName())) {
				Intent intent = new Intent(this, AnnouncementActivity.class);
				// Copies all extras of this screen's intent, so the new copy gets the same URL and
				// restart flag.
				intent.putExtras(getIntent());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onActivityResumed(@NonNull Activity activity) {

	}

	@Override
	public void onActivityStopped(@NonNull Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(@NonNull Activity activity) {

	}

	@Override
	public void onActivityPaused(@NonNull Activity activity) {

	}

	/**
	 * Requests the start of the activity that matches a decoded action and category in a new task,
	 * then kills each process the ActivityManager lists and ends this process.
	 */
	public final void restartApp() {
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		ActivityManager activityManager = getSystemService(ActivityManager.class);
		// A null manager or a null or empty list only skips the kills; System.exit still runs.
		if (activityManager != null) {
			List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
			if (runningAppProcessInfos != null) {
				if (!runningAppProcessInfos.isEmpty()) {
					for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
						android.os.Process.killProcess(info.pid);
					}
				}
			}
		}

		System.exit(0);
	}
}

/*
 * Process-wide singleton that tracks which activities are alive and whether the app is in the
 * foreground. register installs an activity listener that adds created activities to a list and
 * drops destroyed ones, and observes the process lifecycle. On start it marks foreground, resets
 * the session start, sends a launch event flagged first or later, and starts a 30-second
 * main-thread heartbeat. On stop it cancels the heartbeat and reports the session length in
 * seconds.
 */
package com.soldavex.client.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.StringDecoder;
import app.sensors.preset.SensorsPresetHelper;
import app.network.request.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForegroundTracker {
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	public static volatile ForegroundTracker instance = null;
	// 前台代表设置为true
	public boolean foreground;
	/**
	 * Set by register so that a second call adds no second set of callbacks or observer.
	 */
	public boolean initialized;

	public long sessionStartTime;
	public boolean firstLaunch;
	// 用于存储所有活跃的 Activity
	public final List<Activity> activities = new ArrayList<>();

	// ActivityCallbacks 是一个内部类，用于监听 Activity 生命周期事件，
	// 并维护 activities 列表。
	public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
			// The check keeps one entry per instance if the same activity is reported twice.
			if (!activities.contains(activity)) {
				activities.add(activity);
			}
		}

		@Override
		public void onActivityStarted(@NonNull Activity activity) {

		}

		@Override
		public void onActivityResumed(@NonNull Activity activity) {

		}

		@Override
		public void onActivityPaused(@NonNull Activity activity) {

		}

		@Override
		public void onActivityStopped(@NonNull Activity activity) {

		}

		@Override
		public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

		}

		@Override
		public void onActivityDestroyed(@NonNull Activity activity) {
			// Removing on destroy keeps the list from holding dead activities.
			activities.remove(activity);
		}
	}

	public ForegroundTracker() {
		firstLaunch = true;
		sessionStartTime = 0;
		initialized = false;
		//默认是后台
		foreground = false;
	}

	public static ForegroundTracker getInstance() {
		if (instance == null) {
			synchronized (ForegroundTracker.class) {
				if (instance == null) {
					instance = new ForegroundTracker();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取栈顶的Activity
	 */
	public Activity getTopActivity() {
		// Returns null when the list is empty; activities created before register was called never
		// appear.
		if (activities.size() > 0) {
			return activities.get(activities.size() - 1);
		} else {
			return null;
		}
	}

	public void register(Application application) {
		if (initialized) {
			return;
		}
		sessionStartTime = System.currentTimeMillis();
		// 使用 Application.ActivityLifecycleCallbacks 监听所有 Activity 生命周期事件
		application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
		//监听整个app生命周期事件
		observeProcessLifecycle();
		initialized = true;
	}

	/**
	 * 跟踪应用的前后台状态
	 */
	public final void observeProcessLifecycle() {
		ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

			@OnLifecycleEvent(Lifecycle.Event.ON_START)
			public void onForeground() {
				//前台时每30秒发送一次心跳
				handler.removeCallbacks(heartbeat);
				handler.postDelayed(heartbeat, 30000);

				JSONObject properties = new JSONObject();
				foreground = true;

				sessionStartTime = System.currentTimeMillis();
				try {
					// firstLaunch starts true and is cleared only here, so the flag 1 is sent only
					// on the first start of the process and 0 afterwards.
					if (firstLaunch) {
						//第一次启动
						firstLaunch = false;
						properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
					} else {
						//后续启动 后续活跃
						properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
			}

			//进入后台时上报本次前台时长（秒）
			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			public void onBackground() {
				// 进入后台时停止30秒心跳
				handler.removeCallbacks(heartbeat);
				foreground = false;
				JSONObject properties = new JSONObject();
				try {
					// Integer division truncates: a start at 10000 ms and a stop at 75500 ms give
					// 65500 / 1000 = 65 seconds.
					long time = (System.currentTimeMillis() - sessionStartTime) / 1000;
					properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
			}
		});
	}

	// 主线程心跳（30秒）
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Runs on the main thread through handler; the first ping comes 30 seconds after
	 * foregrounding, not immediately.
	 */
	public final Runnable heartbeat = new Runnable() {
		@Override
		public void run() {
			// 发送 ping 请求
			ApiClient.getInstance().reportPing();
			// 重新设置下一次心跳任务，30秒后再次执行
			handler.postDelayed(this, 30000); // 30000毫秒 = 30秒
		}
	};
}

// Stand-in for Umeng analytics, a service not rebuilt here.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

	/** The running session's app key. */
	private static String session;

	public static void onResume(Context context) {
		session = AnalyticsConfig.appkey;
		Log.i("Umeng", "session started for app key " + session);
	}

	public static void onPause(Context context) {
		if (session != null) {
			Log.i("Umeng", "session ended for app key " + session);
			session = null;
		}
	}

	public static void onKillProcess(Context context) {
		onPause(context);
		Log.i("Umeng", "sessions saved before the process ends");
	}
}

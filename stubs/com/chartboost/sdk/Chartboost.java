// Stand-in for Chartboost, an ad service not rebuilt here.
package com.chartboost.sdk;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

	public enum CBFramework {
		CBFrameworkAir
	}

	private static final String TAG = "Chartboost";
	private static final Set<String> interstitials = new HashSet<>();
	private static final Set<String> moreApps = new HashSet<>();
	private static Activity activity;
	private static ChartboostDelegate delegate;
	/** The ad on screen and its location; null when none is. */
	private static String shownAd;
	private static String shownLocation;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
		Log.i(TAG, "started with app id " + appId);
	}

	/**
	 * Ignored here, while Chartboost applies framework, impression and logging settings.
	 */
	public static void setFramework(CBFramework framework) {
	}

	public static void setImpressionsUseActivities(boolean useActivities) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
		delegate = null;
		interstitials.clear();
		moreApps.clear();
		shownAd = null;
	}

	public static void cacheInterstitial(String location) {
		cache(interstitials, location);
	}

	public static void cacheMoreApps(String location) {
		cache(moreApps, location);
	}

	/** Caches the ad later when the device is online; offline it fails. */
	private static void cache(Set<String> cached, String location) {
		new Handler(Looper.getMainLooper()).post(() -> {
			NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
			boolean online = network != null && network.isConnected();
			if (online) {
				cached.add(location);
			}
			// Only interstitials report to the delegate here, whereas Chartboost also reports More
			// Apps caching through didCacheMoreApps and didFailToLoadMoreApps.
			if (delegate != null && cached == interstitials) {
				if (online) {
					delegate.didCacheInterstitial(location);
				} else {
					delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
				}
			}
		});
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static void showInterstitial(String location) {
		show(interstitials, "interstitial", location);
	}

	public static void showMoreApps(String location) {
		show(moreApps, "More Apps", location);
	}

	private static void show(Set<String> cached, String ad, String location) {
		if (cached.remove(location)) {
			shownAd = ad;
			shownLocation = location;
			Log.i(TAG, ad + " shown at " + location);
		}
	}

	public static boolean onBackPressed() {
		if (shownAd == null) {
			return false;
		}
		Log.i(TAG, shownAd + " closed at " + shownLocation);
		if (shownAd.equals("interstitial")) {
			delegate.didDismissInterstitial(shownLocation);
		} else {
			delegate.didDismissMoreApps(shownLocation);
		}
		shownAd = null;
		return true;
	}
}

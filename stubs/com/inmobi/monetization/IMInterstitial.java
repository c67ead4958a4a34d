// Stand-in for InMobi, an ad service not rebuilt here.
package com.inmobi.monetization;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMInterstitial {

	private final Activity activity;
	private final String appId;
	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	/** Answers later: loaded when the device is online, else a network error. */
	public void loadInterstitial() {
		new Handler(Looper.getMainLooper()).post(() -> {
			NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
			if (network != null && network.isConnected()) {
				listener.onInterstitialLoaded(this);
			} else {
				listener.onInterstitialFailed(this, IMErrorCode.NETWORK_ERROR);
			}
		});
	}

	/** With no screen of its own, logs the ad, then dismisses it. */
	public void show() {
		// Shows even without a successful load, unlike InMobi, which shows only a ready
		// interstitial.
		Log.i("InMobi", "interstitial " + appId + " shown");
		listener.onShowInterstitialScreen(this);
		Log.i("InMobi", "interstitial " + appId + " dismissed");
		listener.onDismissInterstitialScreen(this);
	}
}

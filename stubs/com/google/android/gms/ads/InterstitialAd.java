// Stand-in for AdMob, an ad service not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.load(context, () -> listener, () -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** With no screen of its own, logs the ad, then closes it. */
	public void show() {
		// Shows even when not loaded, whereas AdMob shows nothing until the ad has loaded.
		loaded = false;
		Log.i("AdMob", "interstitial " + adUnitId + " shown");
		new Handler(Looper.getMainLooper()).post(() -> {
			Log.i("AdMob", "interstitial " + adUnitId + " closed");
			listener.onAdClosed();
		});
	}
}

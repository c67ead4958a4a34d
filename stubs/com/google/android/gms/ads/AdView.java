// Stand-in for AdMob, an ad service not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Only logs the load; AdMob renders the banner in this view.
		request.load(getContext(), () -> listener, () -> Log.i("AdMob", "banner " + adSize + " " + adUnitId + " loaded"));
	}

	public void destroy() {
		listener = null;
		Log.i("AdMob", "banner " + adUnitId + " destroyed");
	}
}

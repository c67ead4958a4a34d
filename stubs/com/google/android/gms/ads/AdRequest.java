// Stand-in for AdMob, an ad service not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class AdRequest {

	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Answers later, to the listener set by then: loaded when the device is online, else a network error. */
	void load(Context context, Supplier<AdListener> listener, Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener answer = listener.get();
			// With no listener the load is dropped, whereas AdMob still loads the ad.
			if (answer == null) {
				return;
			}
			NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
			if (network != null && network.isConnected()) {
				loaded.run();
				answer.onAdLoaded();
			} else {
				answer.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}
}

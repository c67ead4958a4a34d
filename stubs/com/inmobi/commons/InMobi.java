// Stand-in for InMobi, an ad service not rebuilt here.
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public final class InMobi {

	public static void initialize(Activity activity, String appId) {
		Log.i("InMobi", "initialized with app id " + appId);
	}
}

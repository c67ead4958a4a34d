// Stand-in for Adobe AIR's runtime, a host that no registry serves.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {

	private Activity activity;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The host reads status events from android.util.Log. */
	public void dispatchStatusEventAsync(String code, String level) {
		// Logs at once, whereas AIR delivers the status event asynchronously.
		Log.i("AIR", code + " " + level);
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}

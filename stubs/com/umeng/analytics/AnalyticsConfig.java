// Stand-in for Umeng analytics, a service not rebuilt here.
package com.umeng.analytics;

public final class AnalyticsConfig {

	static String appkey;

	public static void setAppkey(String appkey) {
		AnalyticsConfig.appkey = appkey;
	}
}

// Stand-in for Chartboost, an ad service not rebuilt here.
package com.chartboost.sdk.Libraries;

public class CBLogging {

	public enum Level {
		ALL
	}
}

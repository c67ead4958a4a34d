// Stand-in for AdMob, an ad service not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	@Override
	public String toString() {
		return "320x50";
	}
}

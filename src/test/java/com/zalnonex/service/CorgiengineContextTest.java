/*
 * Drives CorgiengineContext through its function map as ActionScript would, under Robolectric,
 * with every ad and analytics library replaced by stubs that write to android.util.Log and answer
 * on the main looper. Before each test, start builds an online activity, resets static state and
 * loads a context through ExtensionExample.load. Tests read the logged lines per tag and the
 * activity's content view. Between looper steps they switch the network off or on to pick which ad
 * network answers.
 */
package com.zalnonex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREObject;
import com.chartboost.sdk.Chartboost;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CorgiengineContextTest {

	private Activity activity;
	private CorgiengineContext context;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ExtensionExample.online(activity, true);
		// Static state lives on from the test before.
		Chartboost.onDestroy(activity);
		// Clearing after the reset also drops the onDestroy line it just logged, so each test's
		// Chartboost log starts empty.
		ShadowLog.clear();
		CorgiengineContext.isExit = false;
		CorgiengineContext.cb_show_interstitial = false;
		CorgiengineContext.inmobi_interstitial = null;
		// CorgiengineExtension ignores the context type, so an empty string is enough; load needs
		// extension.xml in the working directory.
		context = (CorgiengineContext) ExtensionExample.load().createContext("");
		context.setActivity(activity);
	}

	/** Calls a function as ActionScript does, then runs what the main looper has due. */
	private void call(String key, Object... args) {
		// Only the first argument is passed, as one FREObject, and none gives a null array;
		// call("cocob", "top") passes a String that the stub's getAsInt rejects.
		context.getFunctions().get(key).call(context, args.length == 0 ? null : new FREObject[] {new FREObject(args[0])});
		idleMainLooper();
	}

	private static String logged(String tag) {
		// Each message gets its own trailing newline, so expected texts end in a newline and an
		// untouched tag gives the empty string.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
	}

	private View banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Exactly one child is required, so a second banner must replace the first rather than
		// stack on it.
		assertEquals(1, content.getChildCount());
		return content.getChildAt(0);
	}

	private int gravity() {
		return ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity;
	}

	@Test
	public void initStartsAnalyticsAndAdsAndShowsTheAdMobInterstitialLater() {
		call("cocoa");
		assertEquals("session started for app key YOUR_UMENG_APP_KEY\n", logged("Umeng"));
		assertEquals("started with app id YOUR_CHARTBOOST_APP_ID\nonCreate\nonStart\nonResume\n", logged("Chartboost"));
		assertTrue(Chartboost.hasMoreApps("Default"));
		assertEquals("initialized with app id YOUR_INMOBI_APP_ID\n", logged("InMobi"));
		// Nothing is shown straight after init; the AdMob interstitial comes only once main-looper
		// time passes, and 3.5 seconds is enough.
		assertEquals("", logged("AdMob"));
		idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertTrue(logged("AdMob").contains("interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));
	}

	@Test
	public void bannerStandsAtItsPositionAndReplacesTheOneBefore() {
		call("cocob", 2);
		View first = banner();
		float density = activity.getResources().getDisplayMetrics().density;
		// The banner is 320 by 50 density-independent pixels; at density 2, for example, that is
		// 640 by 100 pixels.
		assertEquals((int) (320 * density), first.getLayoutParams().width);
		assertEquals((int) (50 * density), first.getLayoutParams().height);
		assertEquals(0.8f, first.getAlpha(), 0.001f);
		assertEquals(Gravity.TOP | Gravity.RIGHT, gravity());

		call("cocob", 7);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity());
		call("cocob", "top");
		// A String argument cannot be read as an int, so the banner keeps its last gravity.
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity());
	}

	@Test
	public void interstitialShowsAdMobsOrElseInMobis() {
		call("cococ");
		assertTrue(logged("AdMob").contains("interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));

		ExtensionExample.online(activity, false);
		// Called without idling so that queued tasks run one at a time; the first, AdMob's load,
		// answers while offline.
		context.getFunctions().get("cococ").call(context, null);
		ShadowLooper.runMainLooperOneTask();
		// AdMob has failed offline; InMobi's load is answered once the device is back online.
		ExtensionExample.online(activity, true);
		idleMainLooper();
		assertTrue(logged("InMobi").contains("interstitial YOUR_INMOBI_APP_ID shown"));
	}

	@Test
	public void showMoreShowsMoreAppsOrElseACachedInterstitialAndCloseAppClosesIt() {
		ExtensionExample.online(activity, false);
		call("cocoa");
		assertFalse(Chartboost.hasMoreApps("Default"));
		ExtensionExample.online(activity, true);
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheMoreApps("Default");
		idleMainLooper();
		// The first cocod shows the cached More Apps; the second, with More Apps used up, shows
		// the cached interstitial, which cocol then closes.
		call("cocod");
		call("cocod");
		call("cocol");
		assertTrue(logged("Chartboost").endsWith("More Apps shown at Default\ninterstitial shown at Default\ninterstitial closed at Default\n"));
		// Closing an ad on screen sends no ondestroy status.
		assertEquals("", logged("AIR"));
	}

	@Test
	public void showInterAdsShowsAdMobsOrChartboostsInterstitialAtRandom() {
		call("cocoa");
		for (int i = 0; i < 50 && !(logged("AdMob").contains("shown") && logged("Chartboost").contains("shown")); i++) {
			call("cocoe");
		}
		assertTrue(logged("AdMob").contains("interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));
		assertTrue(logged("Chartboost").contains("interstitial shown at Default"));
	}

	@Test
	public void chartboostInterstitialShowsWhenCachedAndFallsBackToMoreAppsWhenItFailsToCache() {
		call("cocoa");
		Chartboost.cacheInterstitial("Default");
		idleMainLooper();
		context.Ads_ShowHalf();
		assertTrue(logged("Chartboost").contains("interstitial shown at Default"));

		// The shown interstitial left the stub's cache, so this call must cache anew; offline that
		// fails, and More Apps, cached at init, is shown instead.
		context.Ads_ShowHalf();
		ExtensionExample.online(activity, false);
		idleMainLooper();
		assertTrue(logged("Chartboost").contains("More Apps shown at Default"));
	}

	@Test
	public void closeAppShowsTheAdMobInterstitialAndSendsOndestroyWhenItCloses() {
		call("cococ");
		call("cocol");
		// Three pieces mean the shown line appears twice: once for cococ and once for cocol.
		assertEquals(3, logged("AdMob").split("interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown").length);
		assertEquals("GameStatus ondestroy\n", logged("AIR"));
	}

	@Test
	public void closeAppSendsOndestroyAtOnceWithoutAnInterstitial() {
		call("cocoa");
		// Without looper idling, ondestroy must be sent synchronously inside cocol.
		context.getFunctions().get("cocol").call(context, null);
		assertEquals("GameStatus ondestroy\n", logged("AIR"));
	}

	@Test
	public void closeAppOfflineSendsOndestroyWhenTheInterstitialFails() {
		call("cococ");
		ExtensionExample.online(activity, false);
		call("cocol");
		assertEquals("GameStatus ondestroy\n", logged("AIR"));
		// An empty InMobi log shows that a failed interstitial at close does not fall back to
		// InMobi.
		assertEquals("", logged("InMobi"));
	}

	@Test
	public void disposeStopsChartboostAndEndsTheSession() {
		call("cocoa");
		context.dispose();
		assertTrue(logged("Chartboost").endsWith("onPause\nonStop\nonDestroy\n"));
		assertTrue(logged("Umeng").contains("session ended for app key YOUR_UMENG_APP_KEY"));
	}
}

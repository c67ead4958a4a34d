/*
 * Links an Adobe AIR native extension to the Chartboost, AdMob, InMobi and Umeng Android
 * libraries. getFunctions maps six string keys to inner FREFunction classes, and each of them
 * calls methods on this same context. Init must run first: it stores ctx, which ChartboostFun
 * reads, starts the libraries and schedules the first AdMob interstitial. Ads fall back along a
 * chain: a failed AdMob interstitial tries InMobi, and a failed Chartboost interstitial tries
 * more-apps. The static isExit flag links the exit path to these ad callbacks, which then send
 * "ondestroy" back to AIR.
 */
package com.zalnonex.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CorgiengineContext extends FREContext {
	
	
	/*AIR Function*/
	protected CorgiengineContext ctx;
	/**
	 * Android Gravity flags for the banner, written by setPosition; it stays 0 (no gravity) until
	 * a position is set.
	 */
	private int ad_position=0;
	private String ads_id = "YOUR_INMOBI_APP_ID";
	public static IMInterstitial inmobi_interstitial = null;
	/**
	 * Set by onBackPressed. Each ad callback clears it before calling AppDestroy, so one exit
	 * dispatches "ondestroy" only once.
	 */
	public static boolean isExit = false;
	public static boolean cb_show_interstitial = false;
	/*Check Internet*/
	public boolean iNetworkConnect(){
		
		// A null NetworkInfo means no active network and gives false; otherwise the result is true
		// only when that network is connected or connecting.
		ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();
	}
	
	/**
	 * Shows the InMobi interstitial as soon as it loads, and ends a pending exit when the load
	 * fails or the user leaves the app.
	 */
	public IMInterstitialListener  inmobi_listener = new IMInterstitialListener() {
		
		@Override
		public void onShowInterstitialScreen(IMInterstitial arg0) {
			
		}
		
		@Override
		public void onLeaveApplication(IMInterstitial arg0) {
			
			if(isExit){
				isExit = false;
				AppDestroy();
			}
		}
		
		@Override
		public void onInterstitialLoaded(IMInterstitial arg0) {
			
			if(inmobi_interstitial != null){
				inmobi_interstitial.show();
			}
		}
		
		@Override
		public void onInterstitialInteraction(IMInterstitial arg0,
				Map<String, String> arg1) {
			
		}
		
		@Override
		public void onInterstitialFailed(IMInterstitial arg0, IMErrorCode arg1) {
			if(isExit){
				
				isExit = false;
				AppDestroy();
				
			}
		}
		
		@Override
		public void onDismissInterstitialScreen(IMInterstitial arg0) {
		}
	};
	
	/**
	 * The InMobi interstitial is created once and then reused; each call reattaches the listener
	 * and starts a new load, and the ad is shown only from onInterstitialLoaded.
	 */
	public void ShowInterstitial(){
		
		if(inmobi_interstitial == null){
			
			inmobi_interstitial = new IMInterstitial(getActivity(), ads_id);
		}
		
		inmobi_interstitial.setIMInterstitialListener(inmobi_listener);
		inmobi_interstitial.loadInterstitial();
	}
	
    
	/*Chartboost*/
	String appid = "YOUR_CHARTBOOST_APP_ID";
    String appkey = "YOUR_CHARTBOOST_APP_SIGNATURE";
    
	public void ChartboostFun(){
		
		// Uses ctx rather than this, so Init must already have stored ctx.
		Chartboost.startWithAppId(ctx.getActivity(), appid, appkey);
		Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkAir);
		Chartboost.setImpressionsUseActivities(true);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(Delegate);
		
		// Calls Chartboost's create, start and resume hooks in lifecycle order; dispose later
		// calls pause, stop and destroy.
		Chartboost.onCreate(getActivity());
		Chartboost.onStart(getActivity());
        Chartboost.onResume(getActivity());   
        
		// More-apps content is cached only while online, so Ads_ShowMore may later find nothing to
		// show.
		if(iNetworkConnect()){
			
			Chartboost.cacheMoreApps("Default");
		}
	}
	
	private ChartboostDelegate Delegate = new ChartboostDelegate() {
		
		public void didDismissMoreApps(String location){
			
		};
		public void didDismissInterstitial(String location){
			
		};
		
		@Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			
			// Acts only when Ads_ShowHalf asked for a show. The flag is cleared first, so a later
			// cache or failure does not show a second ad.
			if(cb_show_interstitial){
				cb_show_interstitial = false;
				Ads_ShowMore();
				
			}
            super.didFailToLoadInterstitial(location, error);
        }
		
		// Finishes the request deferred by Ads_ShowHalf: once the interstitial is cached, it is
		// shown and the flag is cleared.
		public void didCacheInterstitial(String location){
			
			if(cb_show_interstitial){
				cb_show_interstitial = false;
				Chartboost.showInterstitial("Default");
			}
		};
	};
	
	/**
	 * A cached interstitial is shown at once. Otherwise cb_show_interstitial is set so that the
	 * delegate shows the ad after caching, or falls back on failure. When offline, no request is
	 * made and the flag stays set.
	 */
	public void Ads_ShowHalf(){
		
    	if(Chartboost.hasInterstitial("Default")){
    		
    		Chartboost.showInterstitial("Default");
    		
    	}else{
    		cb_show_interstitial = true;
    		
			if(iNetworkConnect()){
				
				Chartboost.cacheInterstitial("Default");
			}
    	}
	}
	
	/*More Games*/
    public void Ads_ShowMore(){
    	
    	// Prefers more-apps, then a cached interstitial; if neither is cached, nothing is shown or
    	// requested.
    	if(Chartboost.hasMoreApps("Default")){
    		
    		Chartboost.showMoreApps("Default");
    	}else{
    		
    		if(Chartboost.hasInterstitial("Default")){
    			Chartboost.showInterstitial("Default");
    		}
    		
    	}
    }
	
	public Boolean onBackPressed(){
		
		isExit = true;
		// Returns true when Chartboost handled the back press. Otherwise it loads the AdMob
		// interstitial if one was ever created, so its callbacks end the exit, or it sends the
		// exit event at once; both of these return false.
		if(Chartboost.onBackPressed()){
			return true;
		}else if(interstitialAd != null ){
			Admob_InterstitialAd();
		}else{
			AppDestroy();
		}
		return false;
	}
	
	/*Admob*/
	private AdView adView = null;
	/**
	 * Holds the banner only once it has been added to the screen; RemoveAdsView checks it before
	 * detaching the view.
	 */
	private View gView = null;
	private InterstitialAd interstitialAd = null;

	
	public void Admob_AdBanner(){
		
		
		// A banner made before, on screen or still loading, is destroyed before a new one is made.
		if(adView != null){
			
			RemoveAdsView();
		}
		
		adView = new AdView(getActivity());
	    adView.setAdSize(AdSize.BANNER);
 	    adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		AdListener admob_listener = new AdListener(){

			@Override
			public void onAdLoaded() {
				// Adds the banner only on its first load; later reloads of the same AdView find
				// gView set and leave the layout alone.
				if(gView == null){
					
					FrameLayout.LayoutParams layoutParams=null;
					int diWidth = 320;
					int diHeight = 50;
					float density = getActivity().getResources().getDisplayMetrics().density;
					// Converts the 320x50 dp banner to pixels; at density 2.0 this gives 640x100.
					layoutParams = new FrameLayout.LayoutParams((int) (diWidth*density), (int)(diHeight*density));
					// Banner.call sets ad_position through setPosition just before building the
					// banner.
					layoutParams.gravity =  ad_position;
					
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					// setAlpha exists only from API 11 (HONEYCOMB), hence the version check.
					adView.setAlpha(0.8f);
					}
					
					getActivity().addContentView(adView, layoutParams);
					adView.setVisibility(View.VISIBLE);
					gView = adView;
					
				}
			}
			
			@Override
			public void onAdFailedToLoad(int error) {
			}
		};
		adView.setAdListener(admob_listener);
	}
	
	public void RemoveAdsView(){
		
		if(adView != null){
			
			// The view is detached from its parent only if it was shown. Both fields are nulled so
			// Admob_AdBanner can build a fresh banner.
			adView.destroy();
			if(gView != null){
				((ViewGroup) gView.getParent()).removeView(gView);
			}
			adView = null;
			gView = null;
			
		}
	}
	
	/*Ads Position*/
	private void setPosition(int adPos){
		
		// Codes 0 to 4 map to the named top and bottom spots; any other value, including a
		// negative one, lands at bottom right.
		switch(adPos){
			case 0:/*Left top*/
				ad_position=Gravity.TOP | Gravity.LEFT;
				break;
				
			case 1:/*Center top*/
				ad_position=Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				break;
				
			case 2:/*Right top*/
				ad_position=Gravity.TOP | Gravity.RIGHT;
				break;
				
			case 3:/*Left bottom*/
				ad_position=Gravity.BOTTOM | Gravity.LEFT;
				break;
				
			case 4:/*Center bottom*/
				ad_position=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				break;
				
			default:/*Right bottom*/
				ad_position=Gravity.BOTTOM | Gravity.RIGHT;
				break;
		}
	}
    
	public void AppDestroy(){
		
		// Sends the "GameStatus" event with code "ondestroy" to the AIR side asynchronously.
		dispatchStatusEventAsync("GameStatus", "ondestroy");	
	}
	
	public void Admob_InterstitialAd(){
				
		// The interstitial object is created once and reused; every call issues a new load and
		// attaches a new listener.
		if(interstitialAd == null){
			
			interstitialAd = new InterstitialAd(getActivity());
			interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		}
		
		if (interstitialAd != null ){
			
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			AdListener admob_Listener = new AdListener() {
				
				@Override
				public void onAdLoaded(){
					
					// Shows the ad when it is ready; otherwise it falls back to the InMobi
					// interstitial.
					if(interstitialAd.isLoaded()){
						
						interstitialAd.show();
					}else{
						
						ShowInterstitial();
					}
				}
				
				@Override
				public void onAdFailedToLoad(int error) {	
					
					// Ends the exit only when offline, since no fallback could load then;
					// otherwise InMobi is tried, and its callbacks end a pending exit.
					if(isExit && !iNetworkConnect()){
						
						isExit = false;
						AppDestroy();
					}else{
						ShowInterstitial();
					}
					
				}
				
				@Override
				public void onAdClosed() {
					
					// Closing the interstitial after a back press completes the exit.
					if (isExit){
						
						isExit = false;
						AppDestroy();
					}	
				}
			};
			interstitialAd.setAdListener(admob_Listener);
		}
	}
	
	@Override
	public void dispose(){
		
		// Runs Chartboost's hooks in the reverse of the order used in ChartboostFun, then Umeng's
		// pause and kill-process hooks.
		Chartboost.onPause(getActivity());
	    Chartboost.onStop(getActivity());
	    Chartboost.onDestroy(getActivity());
	    
	    MobclickAgent.onPause(getActivity());
		MobclickAgent.onKillProcess(getActivity());
	}
	
	@Override
	public  Map<String, FREFunction> getFunctions() {
		
		// The keys are the names the AIR side calls; a new function needs an entry here and a
		// matching call name there.
		Map<String, FREFunction> hashMap = new HashMap<String, FREFunction>();
		hashMap.put("cocoa", new Init());
		hashMap.put("cocob", new Banner());
		hashMap.put("cococ", new Interstitial());
		hashMap.put("cocod", new ShowMore());
		hashMap.put("cocoe", new ShowInterAds());
		hashMap.put("cocol", new CloseApp());
		return hashMap;
	}

	public class Init implements FREFunction {	
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
		
			// Stores the calling context; ChartboostFun reads ctx, so this assignment must come
			// before it.
			ctx = (CorgiengineContext) context;
			
			/*put your AppID*/
			AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
			ChartboostFun();
			InMobi.initialize(getActivity(), ads_id);
			MobclickAgent.onResume(getActivity());
			
			// The no-argument Handler posts to the calling thread's looper; the first AdMob
			// interstitial load runs 3500 ms after Init.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					
					Admob_InterstitialAd();
				}
				
			}, 3500);
			
			return null;
		}
	}
	 
	 public class Banner implements FREFunction{
			
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				
				try {
				// If getAsInt throws, setPosition and Admob_AdBanner are both skipped, the error
				// is only printed, and null is still returned.
				setPosition(args[0].getAsInt());
				Admob_AdBanner();
				} catch (IllegalStateException e) {
				e.printStackTrace();
				
				} catch (FRETypeMismatchException e) {
				
				e.printStackTrace();
				
				} catch (FREInvalidObjectException e) {
				e.printStackTrace();
				
				} catch (FREWrongThreadException e) {
				e.printStackTrace();
				}
				return null;
			}
		}
		
		public class Interstitial implements FREFunction{
			
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				
				Admob_InterstitialAd();
				return null;
			}
		}
		
		public class ShowMore implements FREFunction{
			
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				
				Ads_ShowMore();
				return null;
			}
		}

		public class ShowInterAds implements FREFunction{
			
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				
				Random rad = new Random();
				// nextInt(2) returns 0 or 1, so each network gets about half of the calls: 0 goes
				// to AdMob and 1 to Chartboost.
				int id = rad.nextInt(2);
				if(id == 0){
					Admob_InterstitialAd();
				}else{
					Ads_ShowHalf();
				}
				return null;
			}
		}
		
		public class CloseApp implements FREFunction{
			
			@Override
			public FREObject call(FREContext context, FREObject[] args) {
				
				// Runs the same exit path as a back press; the boolean result is dropped and null
				// is returned to AIR.
				onBackPressed();
				return null;
				
			}
			
		}

		
}

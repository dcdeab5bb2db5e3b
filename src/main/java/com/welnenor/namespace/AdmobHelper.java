package com.welnenor.namespace;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Wraps AdMob setup, one smart banner and one interstitial. Interstitials shown through
 * addFullscreenAdWithInterval are rationed by a time gate and a request counter.
 */
public class AdmobHelper {
	
	// DEBUG LOG
	public final static String MY_LOG_TAG="MY_ADMOB";
	
	/**
	 * Kept so the close listener can finish the activity that asked for the ad.
	 */
	private Activity activity;
	
	// MOBAD
	private String ADMOB_AD_UNIT_ID_BANNER;
	private String ADMOB_AD_UNIT_ID_FULL;
	private String ADMOB_APP_ID;
	
	// Banner
	private AdView adView;
	
	// Fullscreen Add
		
		//czy reklama zostala wyswietlona
		private boolean isAdShownOnFullscreen	= false; 
		// jesli czas z ostatnie reklamy w przedziale ( );
		private boolean isFullscreenAdIntervalFuseValid = false; 
		
		// co ile sek pokazywać pełnoekranową reklame
		private int fullscreenAdInterval		= 30000;
		// co ile pokaze full ekran
		private int fullscreenAdResetInterval	= 30*60*1000;
		// kiedy ostatni raz pokazano reklame
		private int fullscreenAdLastTime		= 0;
		
		// ile requesów da skipnać; dla 0 - za kazdym requestem
		private int fullscreenSkipThisManyTimes	= 3;
		// licznik requestow
		private int fullscreenCounter			= 0;
		// max cout --> reset
		private int fullscreenCounterMax		= 6;
		
		private InterstitialAd interstitial;
	

		
	
	// konstruktor gdy tylko ADMOB_APP_ID
	public AdmobHelper(Context theParentContext, String theAdmobAppId)
	{
		// Only initialises the SDK. adView and interstitial stay null until initBanner,
		// initFullscreen or reInitialize creates them.
		this.ADMOB_APP_ID = theAdmobAppId;
		MobileAds.initialize(theParentContext, this.ADMOB_APP_ID);
	}
	
	
	// konstruktor gdy APP_ID + BANNER_AD_UNIT dostępne
	public AdmobHelper(Context theParentContext, String theAdmobAppId, String theAdUnitBanner)
	{
		this.ADMOB_APP_ID = theAdmobAppId;
		this.ADMOB_AD_UNIT_ID_BANNER= theAdUnitBanner;
		
		MobileAds.initialize(theParentContext, this.ADMOB_APP_ID);
		initBanner(theParentContext, this.ADMOB_AD_UNIT_ID_BANNER);
	}
	
	// konstruktor gdy APP_ID + BANNER_AD_UNIT + FULL_AD_UNIT dostępne
	public AdmobHelper(Context theParentContext, String theAdmobAppId, String theAdUnitBanner, String theAdUnitFull)
	{
		// Both the banner and the interstitial start loading during construction.
		this.ADMOB_AD_UNIT_ID_FULL = theAdUnitFull;
		this.ADMOB_AD_UNIT_ID_BANNER = theAdUnitBanner;
		this.ADMOB_APP_ID = theAdmobAppId;
		
		MobileAds.initialize(theParentContext, this.ADMOB_APP_ID);
		initBanner(theParentContext, this.ADMOB_AD_UNIT_ID_BANNER);
		initFullscreen(theParentContext, this.ADMOB_AD_UNIT_ID_FULL);
	}
	
	
	public void destroyBanners(){
		if (adView !=null)
			adView.destroy();
		
	}
	
	
	
	
	
	/**
	 * Clears the interval gate and the last-show time, but leaves fullscreenCounter as it is. A
	 * banner or interstitial is created only if none exists yet and its unit id is non-null and
	 * non-empty.
	 */
	public void reInitialize(Context theContext){
		// RESETOWANIE JESLI WYWOLANO 
		this.isAdShownOnFullscreen = false;
		this.isFullscreenAdIntervalFuseValid = false;
		this.fullscreenAdLastTime = 0;
		
		MobileAds.initialize(theContext, this.ADMOB_APP_ID);
		if (this.adView==null)
			if (this.ADMOB_AD_UNIT_ID_BANNER != null && !this.ADMOB_AD_UNIT_ID_BANNER.equals("")) // sprawdzic czy dany baner powinien byc wogole wyswietlny
				initBanner(theContext, this.ADMOB_AD_UNIT_ID_BANNER);
		if (this.interstitial==null)
			if (this.ADMOB_AD_UNIT_ID_FULL != null && !this.ADMOB_AD_UNIT_ID_FULL.equals("")) // sprawdzic czy dany baner powinien byc wogole wyswietlny
			initFullscreen(theContext, this.ADMOB_AD_UNIT_ID_FULL);
	}
	
	
	
	/**
	 * Loading starts immediately. The view does not appear until addBannerToViewOnTop or
	 * addBannerToViewOnBottom places it.
	 */
	public void initBanner(Context theContext, String theBannerAdUnitID){
		
		this.adView = new AdView(theContext);
		this.adView.setAdUnitId(theBannerAdUnitID);
		this.adView.setAdSize(AdSize.SMART_BANNER);
		this.adView.loadAd(getRequest());
		
	}
	
	/**
	 * Loading starts immediately. The show methods check isLoaded before showing.
	 */
	public void initFullscreen(Context theContext, String theFullscreenAdUnitID){
		this.interstitial = new InterstitialAd(theContext);
		this.interstitial.setAdUnitId(theFullscreenAdUnitID);
		this.interstitial.loadAd(getRequest());
	}
	
	

	
	/**
	 * Every request carries the same test-device list, so those devices receive test ads instead
	 * of live ones.
	 */
	private AdRequest getRequest()
	{
		return new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.addTestDevice("39C33602794D6DD0E51A055DBF6D2F16")
			.addTestDevice("489277DFA6112F2B1CCDB5730FBDEA7D") 
			.addTestDevice("319d7e300f48e70a")
			.addTestDevice("DD3510DBDA968D48623C6AF7CC25F617")
			.addTestDevice("BFFFB6983354EC6984E5776D3F509FB3")
			.addTestDevice("71BEB2A91011CD926F408462E18CBB97")
			.addTestDevice("8C2D721CF2BDAA248DB21D04F00F42D7")
			.addTestDevice("948D3FC252C7C69D75A25F9B542625BF")
			.addTestDevice("11DD6EDCB6BD1D04B9A82047B41C440F")
			.addTestDevice("0616e3d300513ef1")
			.addTestDevice("CB511Y0TFF")
			.addTestDevice("275501990000530")
			.addTestDevice("8FC5FE9BB4DC1349112FF5197614F5C3")
			.addTestDevice("AADC34A10F51778A4A373F7E6474896F")
			.build();
	}
	

	
	
	// BANNER --> TOP
	public void addBannerToViewOnTop(RelativeLayout theRelativeLayout)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		// adView must already exist. A view can have only one parent, so call only one of the two
		// placement methods, and only once.
		theRelativeLayout.addView(this.adView, params);
	}
	
	// BANNER --> BOTTOM
	public void addBannerToViewOnBottom(RelativeLayout theRelativeLayout)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	
		
		theRelativeLayout.addView(this.adView, params);
	}
	
	// ustawiam ten jaki dana aplikacja ma wyswietlic - uzywane przy reInitialize
	public void setAdmobAdUnitForFullScreen(String theAdUnitFull){
		this.ADMOB_AD_UNIT_ID_FULL = theAdUnitFull;
	}
	public void setAdmobAdUnitForBanner(String theAdUnit){
		this.ADMOB_AD_UNIT_ID_BANNER = theAdUnit;
	}
	

	

	

	
	/**
	 * Finishes the activity after the interstitial closes, or right away when no ad is loaded.
	 */
	public void addFullscreenAdShowAndDie(Activity theActivity){
		
		if(this.isAdShownOnFullscreen){
			// On a second or later call the activity is finished here, and the code below still
			// runs.
			theActivity.finish();	// jesli wyswietlono - po 2-gim requeście --> KILL ME!!!!
		}

		this.activity = theActivity;
		
		this.isAdShownOnFullscreen = true;
		
		
		
		// Replaces any listener set earlier. From now on, closing the ad finishes the activity and
		// no new ad is loaded.
		if(this.interstitial != null)
		this.interstitial.setAdListener(new AdListener() {
	    	
			@Override
			public void onAdLoaded ()
			{
				
			}
	    	
	    	@Override
	        public void onAdClosed() {
	    		
	    		new Handler().postDelayed( new Runnable(){
	    			@Override
	    			public void run(){
	    				activity.finish();	
	    			}
		    			
	    		}
	    		, 200);
	    		
	        }
		});
		
		if(interstitial != null && interstitial.isLoaded()) {
		  interstitial.show();
		}
		else{
			// No loaded ad, so the activity is finished at once. Any exception from finish is
			// swallowed.
			try{
				activity.finish();
			}
			catch(Exception e){
			
			}
		}
		
		
	}
	
	/**
	 * Checks run in a fixed order: the interval gate, then the counter cap, then whether an ad is
	 * loaded. With skip 3 and max 6, loaded requests 1, 2, 4 and 5 are skipped, requests 3 and 6
	 * show an ad, and after that the cap blocks further ads.
	 */
	public void addFullscreenAdWithInterval(){
		
		Log.d(this.MY_LOG_TAG, "Start addFullscreenAdWithInterval");
		
		if(this.isFullscreenAdIntervalFuseValid){ // JESLI WYSWIETLONO JUZ I ZALOZONO UTAJNIENIE CZASOWE CIAGLE ALI SIE WYSWIETLIC
						 
			// sprawdzamy czy nie za czesto prybywa user
			Log.d(this.MY_LOG_TAG, "isFullscreenAdIntervalFuseValid is blown - check interval");
			
			 int timeDiff = this.time() - this.fullscreenAdInterval;
			
			if (timeDiff < this.fullscreenAdLastTime){
			  // jest "swiezy"
				Log.d(this.MY_LOG_TAG, "ad requested too often; " +
				"time until next ad [" + (this.fullscreenAdLastTime - timeDiff) + "]");
				return;
			}
		}
	
		
		// Once the counter reaches fullscreenCounterMax, no ad is shown until the reset window
		// after fullscreenAdLastTime has passed. Even the call that performs the reset returns
		// without showing; the next call counts from 0.
		if(this.fullscreenCounter >= this.fullscreenCounterMax){
			// licznik exceeded - sprawdż czy czas go zresetować
			Log.d(this.MY_LOG_TAG, "fullscreenCounter exceeded");
			if((this.time() - this.fullscreenAdResetInterval / 1000)> this.fullscreenAdLastTime ){
				// resetujemy licznik
				Log.d(this.MY_LOG_TAG, "fullscreenCounter reset");
				this.fullscreenCounter=0;
			}
			else{
				Log.d(this.MY_LOG_TAG, "fullscreenCounter time until next ad [" + 
					(this.time() - this.fullscreenAdResetInterval / 1000) +  "]");
			}
			return;
		}
		
		
	
		
		if(interstitial != null && interstitial.isLoaded()) {
			
			Log.d(this.MY_LOG_TAG, "interstitial is ready");
			// gdy interstitial istnieje to go wyswietlamy if we check the boxes
			this.fullscreenAdLastTime = time();
			
			// Counts every request that finds a loaded ad, including skipped ones. The last-show
			// time is also updated on skips.
			this.fullscreenCounter++; // BIG MAIN COUNTER FOR EVERYTHING
			
			// A skip value of 0 means show on every request. Checking it here also prevents a
			// modulo by zero.
			if(this.fullscreenSkipThisManyTimes != 0){
				// zliczamy i wyswietlimy
				if(this.fullscreenCounter > 0){
					if(this.fullscreenCounter % this.fullscreenSkipThisManyTimes != 0){
						// linia wyswietlania zaliczona 
						
						 Log.d(this.MY_LOG_TAG, "interstitial skip display");
						 return;
					}
				}
			}
			
			
			// APARAT SIE ROZGRZAL - WŁĄCZAMY INERVAKA
			this.isFullscreenAdIntervalFuseValid = true;
		
			
			// The gate is cleared fullscreenAdInterval milliseconds after the ad closes, so the
			// gap counts from the close. The next ad is requested straight away so a later call
			// can find it already loaded.
			this.interstitial.setAdListener(new AdListener() {
		    	
		    	@Override
		        public void onAdClosed() {		    		
		    		
		    		// INTERVAK LICZONY JEST OD KOŃCA WYŚWIETLENIA REKLAMY
		    		new Handler().postDelayed( new Runnable(){
		    			public void run(){
		    				isFullscreenAdIntervalFuseValid = false;
		    			}
		    		}, fullscreenAdInterval);
		    		
		    		// CHCE JESZCZE 1 reklame jeszcze
		    		interstitial.loadAd(getRequest());
		        }
				
				@Override
				public void onAdLoaded() {
				
				}
				
	        });
		    
			interstitial.show();
			}
			
		else{
			// Posts another attempt every 300 ms until an ad is loaded or an earlier gate returns.
			// Each retry runs all the checks again.
			Log.d(this.MY_LOG_TAG, "interstitial NOT ready RETRY IN 0.3 sec");
			// RETRY after 0.3 sec - jeśli interstitial nie jest gotów 
			new Handler().postDelayed( new Runnable(){
    			public void run(){
    				addFullscreenAdWithInterval();
    			}
    		}, 300);
		
		}
		
	}
	
	/**
	 * Whole seconds since the epoch, narrowed to int.
	 */
	private int time(){
		return (int)(System.currentTimeMillis()/1000);
	}
	

}

/*
 * Runs a libGDX game in a fullscreen Android activity, lays an AdMob banner over the bottom of it,
 * and answers the game's numbered requests through a callback. The game gets the callback when it
 * is built, and sendMessage sends each id to one action: interstitial ads, the store page, or a
 * share chooser with an analytics event. The banner stays hidden until its listener reports a
 * loaded ad. The interstitialHasInited flag is shared by the load and show methods and the
 * interstitial listener, and it decides whether a new ad request may start.
 */
package com.melvevio.games.junglebike;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class JungleBikeActivity extends AndroidApplication {
	private static final String TAG = "JungleBikeActivity";
	
	private InterstitialAd interstitial;
	private boolean interstitialHasInited = false;
	private RelativeLayout mainView;
	private AdView bannerView;
	private ViewGroup bannerContainer;
	private RelativeLayout.LayoutParams bannerParams;
	private boolean enableAdbuddiz;
	private boolean enableAdmobInterstitials;

	private boolean useAdbuddiz = false;
	private Tracker tracker;
	
	/**
	 * Passed into the game when it is built, so the game can reach ads, sharing and analytics
	 * without touching Android classes.
	 */
	private GameCallback callback = new GameCallback() {

		@Override
		public void sendMessage(int id) {
			Gdx.app.log(TAG, "sendMessage : "+id);
			// Ids 4 to 7 each trigger one action, and any other id is only logged. Id 4 runs on
			// the UI thread because ad objects must be touched there.
			if (id == 4) {
				
				JungleBikeActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Loading is asynchronous, so the show below only finds an ad from an
						// earlier request. On the first id 4, interstitial is still null because
						// the task's onPostExecute cannot run until this runnable returns, so
						// nothing is shown.
						loadFullAds();
						showFullAds();
						
					}
				});
				
			} else if (id == 5) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.jallavio.sm");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} else if (id == 6) {
				shareApp("face");
				sendEvent("fb_share");
			} else if (id == 7) {
				shareApp("twitter");
				sendEvent("twitter_share");
			}
		}

		@Override
		public void sendEvent(String event) {
			Gdx.app.log("JunhgleBikeActivity","sendEvent = "+event);
			// Events are dropped, not queued, while no tracker exists.
			if (tracker != null) {
				tracker.send(new HitBuilders.EventBuilder()
			     .setCategory("game")
			     .setAction("event")
			     .setLabel(event)
			     .build());
			}
		}

		@Override
		public void trackScreen(String screenName) {
			
			Gdx.app.log("JunhgleBikeActivity","trackScreen = "+screenName);
						
			if (tracker != null) {
				// Setting the screen name on the tracker makes the following screen-view hit carry
				// that name.
				tracker.setScreenName(screenName);
				tracker.send(new HitBuilders.AppViewBuilder().build());
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		mainView = new RelativeLayout(this);
		setContentView(mainView);
		
		// The game view is added before the banner container, so in the RelativeLayout the banner
		// draws on top of the game.
		View gameView = initializeForView(new JungleBike(callback));
		mainView.addView(gameView);
		
		bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		bannerContainer = new LinearLayout(this);
		mainView.addView(bannerContainer, bannerParams);
		// The container stays hidden until bannerListener reports a loaded ad, so no empty strip
		// covers the game.
		bannerContainer.setVisibility(View.GONE);
		
		if (!"YOUR_ADMOB_BANNER_UNIT_ID".equals("") && "YOUR_ADMOB_BANNER_UNIT_ID" != null) {
			// The AdView is built later on the main thread by the task's onPostExecute.
			new AdmobBannerTask().execute();
		}
		if (!"".equals("") && "" != null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker("");
		}
		if (!"YOUR_ADMOB_INTERSTITIAL_UNIT_ID".equals("") && "YOUR_ADMOB_INTERSTITIAL_UNIT_ID" != null) {
			// This flag gates whether loadAdmobInterstitial starts a request at all.
			enableAdmobInterstitials = true;
		} else {
			enableAdmobInterstitials = false;
		}
	}
	
	
	/**
	 * This plain chooser lists every app that takes text/plain. It is the fallback when no app
	 * matches the requested name.
	 */
	private void shareApp() {
			
			
		    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		    sharingIntent.setType("text/plain");
		    String shareTitle = "Jungle Bike";
		    String shareBody = "Check out this great game : ";
		    String link = "https://play.google.com/store/apps/details?id=com.jallavio.sm";
		    shareBody	= shareBody + link;
		    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		    startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	 private void shareApp(String nameApp){
	    	
	    	List<Intent> targetedShareIntents = new ArrayList<Intent>();
	    	Intent share = new Intent(Intent.ACTION_SEND);
	    	share.setType("text/plain");
	    	// Lists every activity that can receive a text/plain ACTION_SEND. If the list is
	    	// empty, the method does nothing at all, not even the fallback.
	    	List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
	    	if(!resInfo.isEmpty()){
	    		
		    		for (ResolveInfo info : resInfo) {
		    			
			            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			            sharingIntent.setType("text/plain");
			            String shareTitle = "Jungle Bike";
			    	    String shareBody = "Check out this great game : ";
			    	    String link = "https://play.google.com/store/apps/details?id=com.jallavio.sm";
			    	    shareBody	= shareBody + link;
			            
		                // Matching is a lowercase substring test on package or activity name. For
		                // example, "face" matches any package or class whose name contains that
		                // text, and each match gets its own intent pinned to that package.
		                if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || 
		                        info.activityInfo.name.toLowerCase().contains(nameApp)) {
		                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		                     sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
		                     sharingIntent.setPackage(info.activityInfo.packageName);
		                     targetedShareIntents.add(sharingIntent);
		                    }
		            	}
		            
		            
		            if (targetedShareIntents.size() == 0) {
		            	shareApp();
		            } else {
			            // The first matching intent becomes the chooser's main target, and the
			            // rest are offered as extra initial intents. remove(0) comes before
			            // toArray so the first match is not listed twice.
			            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
			            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			            startActivity(chooserIntent);	
		            }
		            
	    	
	    	}
	    }
	

	
	private void showBanner() {
		Gdx.app.log(TAG, "show banner");
		
		bannerContainer.setVisibility(View.VISIBLE);
		
	}
	
	private void hideBanner() {
		Gdx.app.log(TAG, "hide banner");
		bannerContainer.setVisibility(View.GONE);
	}
	
	
	/* hanya butuh di panggil ini aja : */
	private void loadFullAds() {
		// admob interstitial
		Gdx.app.log(TAG, "loadFullAds admob");
		loadAdmobInterstitial();
		
	}
	
	/* ini juga, untuk show : */
	private void showFullAds() {
		showAdmobInterstitial();
	}
	
	
	private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {
		
		@Override
		protected AdView doInBackground(Void... params) {
			
			// The view is built in onPostExecute: views are made on the main thread.
			return null;
		}
		
		
		
		@Override
		protected void onPostExecute(AdView result) {
			
			
			// The banner is created here because views must be built on the main thread, where
			// onPostExecute runs.
			bannerView = new AdView(JungleBikeActivity.this);
			
			bannerView.setAdSize(AdSize.BANNER);
			bannerView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
			bannerView.setAdListener(bannerListener);
			bannerView.loadAd(adRequest);
			Gdx.app.log(TAG, "load banner");
		}
		
	}
	
	/**
	 * Builds the ad request in the background, then creates or reuses the interstitial on the main
	 * thread.
	 */
	private class AdmobInterstitialsTask extends AsyncTask<Void,Void,AdRequest> {

		@Override
		protected AdRequest doInBackground(Void... params) {
			Gdx.app.log(TAG, "init Interstitial");
			return new AdRequest.Builder()
			.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		}
		
		@Override
		protected void onPostExecute(AdRequest result) {
			// The interstitial is created once and reused, and later runs only issue a new
			// request. Ad objects are touched on the main thread only.
			if( interstitial == null) {
				interstitial = new InterstitialAd(JungleBikeActivity.this);
				interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
				interstitial.setAdListener(interstitialListener);
			}
			if( result != null) {
				interstitial.loadAd(result);
			}
		}
		
	}
	private AdListener bannerListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			Gdx.app.log(TAG, "banner loaded");
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			// onAdLoaded can fire again for later ads. Adding a view that already has a parent
			// throws, so the banner is attached only once.
			if (bannerView.getParent()== null)
				bannerContainer.addView(bannerView, lp);
			showBanner();
			
			super.onAdLoaded();
		}

	
		@Override
		public void onAdFailedToLoad(int errorCode) {
			
			
			Gdx.app.log(TAG, "banner failed : "+errorCode );
			// A failed load hides the container, including a banner that loaded earlier.
			hideBanner();
			

			super.onAdFailedToLoad(errorCode);
		}
	};
	

	private AdListener interstitialListener = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			// Clearing the flag lets the next loadFullAds call send a fresh request after a
			// failure.
			interstitialHasInited = false;
			useAdbuddiz = true;
			Gdx.app.log(TAG, "interstitial failed, code = "+errorCode);
		}

		@Override
		public void onAdLoaded() {
			Gdx.app.log(TAG, "interstitial loaded");
		}	
	};
	
	private void showAdmobInterstitial() {
		if( interstitial != null) {
			
			Gdx.app.log(TAG, "show interstitials");
			if (interstitial.isLoaded()) {
				interstitial.show();
				// After a show, the flag is cleared so the next id 4 requests a new ad; a shown
				// interstitial is not loaded again by itself.
				interstitialHasInited = false;
			} else {
				Gdx.app.log(TAG, "... not loaded yet, skip it");
			}
			
		}
	}
	
	private void loadAdmobInterstitial() {
		// While a request is pending or a loaded ad is still unshown, the flag stays true and
		// further calls return early. The flag is set even when interstitials are disabled, so
		// later calls also return early in that case.
		if (!interstitialHasInited) {
			interstitialHasInited = true;
			if (enableAdmobInterstitials) {
				new AdmobInterstitialsTask().execute();
			}
		}
		
	}
	
}

/*
 * Builds ad views and slides views out of sight after a delay. createAd picks a layout according
 * to two static flags, attaches a listener to the inner adView and, on the non-Mobclix path, loads
 * a request into it. animateIn posts a StartAnimationRunnable that later runs a downward slide,
 * and HideOnAnimationEnd sets the view to GONE when the slide finishes.
 */
package com.mivorio.dev12042.app20471;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

public final class AdHelper {

	private static boolean useMobclix = false;
	private static boolean showMivorioAds = true;
	
	public static View createAd(LayoutInflater inflater) {
		View adView = null;
		if(useMobclix){
			adView = inflater.inflate(R.layout.mobclix_user, null);
			if(adView != null){
				com.mobclix.android.sdk.MobclixAdView ad = (MobclixAdView) adView.findViewById(R.id.adView);
				if(ad != null){
					com.mobclix.android.sdk.MobclixAdViewListener adListener = new MobclixAdListener(adView);
					ad.a(adListener);
				}
			}
		}else{
			// choice is 0..99, so while showMivorioAds is true the first layout is always chosen.
			int choice = new Random().nextInt(100);
			int adType;
			
			if(showMivorioAds && choice < 100){
				adType = R.layout.ad_mob_user;
			}else{
				adType = R.layout.ad_mob_mivorio;
			}

			adView = inflater.inflate(adType, null);
			if(adView != null){
				AdView ad = (AdView) adView.findViewById(R.id.adView);
				if(ad != null){
					com.google.ads.b adListener = new AdClickListener(adView);
					ad.a(adListener);
					ad.setVisibility(View.VISIBLE);
					
					com.google.ads.c adRequest = new com.google.ads.c();
					adRequest.b(com.google.ads.c.a);
					adRequest.b("C39203941AC786B976B85F06ACEB89BE");
					adRequest.b("5444FE11789FF7333B9F56DB9EC0C446");
					adRequest.b("390628E1FDFD79E35567637E2603A8EB");

					ad.a(adRequest);
				}
			}
		}
		
		return adView;
	}

	static final boolean isSmallScreen(Activity activity) {
		DisplayMetrics displays = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displays);
		// Measured in raw pixels, not density-independent units, so any display 500 pixels tall or
		// less counts as small.
		return displays.heightPixels <= 500;
	}
	
	static final int getAnimationDelay() {
		// In milliseconds when passed to animateIn as its delay, which makes it 20 seconds.
		return 20000;
	}

	static final void animateIn(View v, int delay) {
		// new Handler() binds to the calling thread's Looper, so animateIn must be called on a
		// thread that has one, normally the UI thread.
		Handler handler = new Handler();
		// Type 1 is Animation.RELATIVE_TO_SELF: the view moves from its own position down by its
		// full height, with Y going from 0 to 1.
		TranslateAnimation transAnim = new TranslateAnimation(1, 0F, 1, 0F, 1, 0F, 1, 1F);
    transAnim.setDuration(500L);
    AccelerateInterpolator interpolator = new AccelerateInterpolator(1F);
    transAnim.setInterpolator(interpolator);
    HideOnAnimationEnd hideOnAnimationEnd = new HideOnAnimationEnd(v);
    transAnim.setAnimationListener(hideOnAnimationEnd);
    StartAnimationRunnable runnable = new StartAnimationRunnable(v, transAnim);
    // If the view has already gone or been collected by the time the delay ends, the runnable does
    // not start the animation.
    handler.postDelayed(runnable, delay);
	}
}

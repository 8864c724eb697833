/*
 * Mobclix listener for an inflated ad layout that holds the layout root weakly. Callback b hides
 * the adView child, then shows the mivorio_ad view and registers this object as its click handler.
 * Clicking that view opens a fixed web page in the browser, with a toast if no activity can handle
 * it. The remaining callbacks do nothing or return null or false.
 */
package com.mivorio.dev12042.app20471;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdViewListener;

import java.lang.ref.WeakReference;

public final class MobclixAdListener
	implements View.OnClickListener, MobclixAdViewListener {
	
	final WeakReference viewRef;
	final int mivorioAdId;
	final int adViewId;
	public final void onClick(View v) {
		Context ctx = v.getContext();
		if(ctx != null) {
			try{
				IntentUtils.openInBrowser(ctx, "http://www.mivorio.com");
			}catch (ActivityNotFoundException e) {
				Toast.makeText(ctx, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void a() {
	}

	public final void b() {
		View root;
		
		if(viewRef != null) {
			root = (View)viewRef.get();
			if(root != null) {
				View adView = root.findViewById(adViewId);
				if(adView != null){
					adView.setVisibility(8);
				}

				// If the layout has no mivorio_ad view, the ad area is simply left hidden.
				View mivorioAdView = root.findViewById(mivorioAdId);
				if(mivorioAdView != null){
					mivorioAdView.setVisibility(View.VISIBLE);
					mivorioAdView.setOnClickListener(this);
				}
			}
		}
	}

	public final void d() {
	}

	public final void e() {
	}

	public final String f() {
		return null;
	}

	public final boolean c() {
		return false;
	}

	public final String g() {
		return null;
	}

	public MobclixAdListener(View view) {
		viewRef = new WeakReference(view);
		mivorioAdId = R.id.mivorio_ad;
		adViewId = R.id.adView;
	}
}

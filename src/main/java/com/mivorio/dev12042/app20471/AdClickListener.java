/*
 * Listens for clicks and ad callbacks for an inflated ad layout, holding the layout root only
 * weakly so the listener does not keep it alive. A click opens a fixed web page in the browser,
 * with a toast if no activity can handle it. Callback b hides the adView child; the other
 * callbacks do nothing.
 */
package com.mivorio.dev12042.app20471;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdClickListener
	implements View.OnClickListener, com.google.ads.b {
	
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
					// 8 is View.GONE, so the ad also stops taking layout space.
					adView.setVisibility(8);
				}
			}
		}
	}

	public final void c() {
	}

	public final void d() {
	}

	public final void e() {
	}

	public AdClickListener(View view) {
		viewRef = new WeakReference(view);
		mivorioAdId = R.id.mivorio_ad;
		adViewId = R.id.adView;
	}

}

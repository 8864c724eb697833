// Stand-in for the ad SDK's banner view. Ads are a service that is not rebuilt here: the view
// stays empty and each request is answered at once with "no ad came" (b() of the listener).
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private b listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(b adListener) {
		listener = adListener;
	}

	/** Loads a request: with no ad service, the listener hears that no ad came. */
	public void a(c request) {
		if (listener != null) {
			listener.b();
		}
	}
}

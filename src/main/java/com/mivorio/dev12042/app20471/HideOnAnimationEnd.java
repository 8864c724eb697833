/*
 * Sets its view to GONE (8) when an animation ends. The view is held weakly so the listener does
 * not keep a discarded view alive, and nothing happens if it has been collected.
 */
package com.mivorio.dev12042.app20471;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd
	implements Animation.AnimationListener {

	final WeakReference viewRef;
	final int goneVisibility;
	public final void onAnimationEnd(Animation animation) {
		View v = (View)viewRef.get();
		if(v != null)
			v.setVisibility(goneVisibility);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

	public HideOnAnimationEnd(View v) {
		viewRef = new WeakReference(v);
		goneVisibility = 8;
	}
}

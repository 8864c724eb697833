/*
 * Delayed task that starts its animation only if the view still exists and is not GONE (8). The
 * view is held weakly so a pending post does not keep it alive.
 */
package com.mivorio.dev12042.app20471;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class StartAnimationRunnable
	implements Runnable {

	private final WeakReference viewRef;
	private final Animation animation;
	public final void run() {
		View root = (View)viewRef.get();
		if(root != null && animation != null && root.getVisibility() != 8){
			root.startAnimation(animation);
		}
	}

	public StartAnimationRunnable(View v, Animation a) {
		viewRef = new WeakReference(v);
		animation = a;
	}
}

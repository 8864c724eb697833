package com.mivorio.dev12042.app20471;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Smooth scroll animation class. Has a runnable that animates the scroll.
 *
 */
final class SmoothScroller implements Runnable
{
	final PullToRefreshBase owner;
	
	private boolean running;
	private final Handler handler;
	
	private long startTime;
	private int currentY;
	private final int fromY;
	private final int toY;
	private final Interpolator interpolator;
	
	public SmoothScroller(PullToRefreshBase _owner, Handler _handler, int _fromY, int _toY)
	{
	    owner = _owner;
	    running = true;
		// -1 means not started. The first run only records the start time and moves nothing.
		startTime = -1L;
		currentY = -1;
		handler = _handler;
		fromY = _fromY;
		toY = _toY;		
		interpolator = new AccelerateDecelerateInterpolator();
	}
	
	@Override
	public void run()
	{

		/**
		 * Only set startTime if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (startTime == -1L)
		{
			startTime = System.currentTimeMillis();
		}
		else
		{
			
			/**
			 * Elapsed time is normalized to the range 0..1000.
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
			// Elapsed time is scaled so that 190 ms maps to 1000, then clamped. For example, 95 ms
			// gives 500, and 400 ms clamps to 1000.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			// At 1000 the interpolation is 1, so deltaY equals fromY - toY and currentY lands
			// exactly on toY, which ends the loop.
			final int deltaY = Math.round((fromY - toY)
					* interpolator.getInterpolation(normalizedTime / 1000f));
			currentY = fromY - deltaY;
			
			owner.setHeaderScroll(currentY);
		}

		// If we're not at the target Y, keep going...
		if (running && toY != currentY)
		{
			// Re-posts about every 16 ms until toY is reached or stop() is called.
			handler.postDelayed(this, 16);
		}
	}
	
	/**
	 * Will stop the animation at the point called, by
	 * removing itself from the message queue.
	 */
	public void stop()
	{
		// Clearing the flag first stops a run already in progress from re-posting itself after
		// removeCallbacks.
		running = false;
		handler.removeCallbacks(this);
	}
}

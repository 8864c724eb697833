/*
 * Header for a pull-to-refresh list. It inflates a layout with a text label, an arrow and a
 * progress bar, and callers switch these between pull, release and refreshing states. Two 150 ms
 * rotations turn the arrow between 0 and -180 degrees and keep their end pose. showRefreshing
 * hides the arrow behind the progress bar, and only showReleaseLabel makes the arrow visible and
 * the bar gone again.
 */
package com.mivorio.dev12042.app20471;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header view for pull to refresh.
 *
 */
public final class PullToRefreshHeader extends FrameLayout
{	
	private final ImageView arrow;
	private final ProgressBar progressBar;
	private final TextView text;

	private final Animation flipAnimation;
	private final Animation reverseFlipAnimation;
		
	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;
	
	public PullToRefreshHeader(Context context, int scrollDirection,
										String pullLabel, String releaseLabel,
										String refreshingLabel)
	{
		super(context);
		// Passing this as root attaches the layout to the frame and returns the frame, so the
		// lookups search inside it.
		ViewGroup headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		text = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		arrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		
		// Load all of the animations we need in code rather than through XML
		final LinearInterpolator interpolator = new LinearInterpolator();
		// Rotates about the arrow's center; fill-after holds -180 degrees, which is why the
		// reverse flip starts from -180 without a jump.
		flipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(interpolator);
		flipAnimation.setDuration(150L);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(interpolator);
		reverseFlipAnimation.setDuration(150L);
		reverseFlipAnimation.setFillAfter(true);
		
		// set labels
		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		this.refreshingLabel = refreshingLabel;
		
		// set arrow
		switch (scrollDirection)
		{
			// Direction 2 selects the up arrow; any other value falls back to the down arrow.
			case 2:
				arrow.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			default:
				arrow.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}
	
	public final void showReleaseLabel()
	{
		text.setText(releaseLabel);
		arrow.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	
	public final void showPullLabel()
	{
		text.setText(pullLabel);
		arrow.clearAnimation();
		// Clearing first drops any reverse flip still held by fill-after before turning to -180
		// degrees.
		arrow.startAnimation(flipAnimation);
	}
	
	public final void showRefreshing()
	{
		text.setText(refreshingLabel);
		arrow.clearAnimation();
		// INVISIBLE keeps the arrow's layout space, so the label does not shift while the progress
		// bar shows.
		arrow.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	public final void showReleaseState()
	{
		text.setText(releaseLabel);
		arrow.clearAnimation();
		arrow.startAnimation(reverseFlipAnimation);
	}

	public final void setTextColor(int textColor)
	{
		text.setTextColor(textColor);
	}
}

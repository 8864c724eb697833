// Stand-in for the action bar library: one action of the bar (ActionBar), an item of its menu
// with an icon, an intent or a listener, and a spinner shown while it is refreshing.
package com.markupartist.android.widget;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class e {
	final ActionBar bar;
	final MenuItem item;
	private Intent intent;
	private MenuItem.OnMenuItemClickListener listener;
	boolean refreshing;
	ImageButton button;
	ProgressBar spinner;

	e(ActionBar bar, MenuItem item) {
		this.bar = bar;
		this.item = item;
	}

	/** Sets the icon. */
	public e a(int drawable) {
		item.setIcon(drawable);
		if (button != null) {
			button.setImageDrawable(item.getIcon());
		}
		return this;
	}

	/** Sets the intent started on a click when there is no listener. */
	public e a(Intent intent) {
		this.intent = intent;
		return this;
	}

	/** Sets the listener run on a click. */
	public e a(MenuItem.OnMenuItemClickListener listener) {
		this.listener = listener;
		return this;
	}

	/** Shows a spinner in place of the icon while true. */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (button != null) {
			button.setVisibility(refreshing ? View.GONE : View.VISIBLE);
			spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		}
	}

	/** A click: the listener, else the intent, else the activity's onOptionsItemSelected. */
	void run() {
		if (listener != null) {
			listener.onMenuItemClick(item);
		} else if (intent != null) {
			bar.getContext().startActivity(intent);
		} else if (bar.getContext() instanceof android.app.Activity) {
			((android.app.Activity) bar.getContext()).onOptionsItemSelected(item);
		}
	}
}

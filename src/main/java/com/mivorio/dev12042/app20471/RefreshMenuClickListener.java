/*
 * Calls f on the activity's refreshList when it exists, then refresh(true), and returns true so
 * the click counts as handled.
 */
package com.mivorio.dev12042.app20471;

import android.view.MenuItem;

final class RefreshMenuClickListener
	implements MenuItem.OnMenuItemClickListener {
	
	final Rss14837 activity;
	public final boolean onMenuItemClick(MenuItem item) {
		if(activity.refreshList != null) {
			activity.refreshList.f();
		}
		activity.refresh(true);
		return true;
	}

	RefreshMenuClickListener(Rss14837 activity) {
		this.activity = activity;
	}
}

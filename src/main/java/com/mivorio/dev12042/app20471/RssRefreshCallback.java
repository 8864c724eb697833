/*
 * Calls refresh(true) on the activity every time onRefresh fires.
 */
package com.mivorio.dev12042.app20471;

final class RssRefreshCallback
	implements RefreshListener {

	final Rss14837 activity;
	public final void onRefresh() {
		activity.refresh(true);
	}

	RssRefreshCallback(Rss14837 activity) {
		this.activity = activity;
	}
}

/*
 * Passes a long press on a list row to the activity's onListItemLongClick with the row position,
 * and returns true so the event counts as consumed.
 */
package com.mivorio.dev12042.app20471;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener
	implements android.widget.AdapterView.OnItemLongClickListener {

	final Rss14837 activity;
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		activity.onListItemLongClick(i);
		return true;
	}

	ItemLongClickListener(Rss14837 activity) {
		this.activity = activity;
	}
}

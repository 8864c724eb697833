/*
 * Reloads the Facebook132 activity's web view when the menu item is clicked; returning true
 * consumes the click.
 */
package com.mivorio.dev12042.app20471;

import android.view.MenuItem;

final class ReloadMenuListener implements android.view.MenuItem.OnMenuItemClickListener
{
	final Facebook132 activity;
	
	ReloadMenuListener(Facebook132 _activity)
	{
		activity = _activity;
	}
	
	public final boolean onMenuItemClick(android.view.MenuItem item)
	{
		activity.webView.reload();
		return true;
	}
}

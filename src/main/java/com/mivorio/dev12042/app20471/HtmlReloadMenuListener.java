/*
 * Reloads the Html1784 activity's web view when the menu item is clicked; returning true consumes
 * the click.
 */
package com.mivorio.dev12042.app20471;

import android.view.MenuItem;

final class HtmlReloadMenuListener implements android.view.MenuItem.OnMenuItemClickListener
{
	final Html1784 activity;
	
	HtmlReloadMenuListener(Html1784 _activity)
	{
		activity = _activity;
	}
	
	public final boolean onMenuItemClick(android.view.MenuItem item)
	{
		activity.webView.reload();
		return true;
	}
}

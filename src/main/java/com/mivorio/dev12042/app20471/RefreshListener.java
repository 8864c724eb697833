/*
 * Callback with one no-argument method, onRefresh, for refresh events.
 */
package com.mivorio.dev12042.app20471;

public interface RefreshListener
{
	public void onRefresh();
}

/*
 * Callback through which an owner applies an empty view directly.
 */
package com.mivorio.dev12042.app20471;

import android.view.View;

public interface ViewEmptyListener
{
 
	public void applyEmptyView(View view);	
}

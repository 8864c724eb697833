/*
 * ListView that hands empty-view handling to its PullToRefreshListView owner: setEmptyView goes to
 * the owner, which can call applyEmptyView to reach the real ListView behavior.
 */
package com.mivorio.dev12042.app20471;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Actual ListView which shows the internal list. Forwards setEmptyView
 * to the owning PullToRefreshListView.
 *
 */
final class InternalListView extends ListView implements ViewEmptyListener
{	
	final PullToRefreshListView owner;
	
    public InternalListView(PullToRefreshListView _owner, Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    	owner = _owner;
    }
	
	@Override
	public final void setEmptyView(View emptyView)
	{
		owner.setInternalEmptyView(emptyView);
	}
	
	/**
	 * Calls super setEmptyView.
	 */
	@Override
	public final void applyEmptyView(View emptyView)
	{
		// Calling setEmptyView here instead would loop back into the owner.
		super.setEmptyView(emptyView);
	}
	
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
	    return super.getContextMenuInfo();
	}
}

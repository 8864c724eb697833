package com.mivorio.dev12042.app20471;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pull-to-refresh list, made from XML; its refreshable view is an InternalListView.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createRefreshableView(Context context, AttributeSet attrs) {
		return new InternalListView(this, context, attrs);
	}

	/** The list's empty view, laid over it. */
	final void setInternalEmptyView(View emptyView) {
		setEmptyContent(emptyView);
	}
}

/*
 * Pull-to-refresh support for list-like views built on AbsListView. The content list is wrapped in
 * a FrameLayout that can also hold an empty-state view. The view registers itself as the list's
 * scroll listener and forwards scroll events to an optional external listener. When the end of the
 * list is reached, it records the first visible position. The base class asks isReadyForPullDown
 * and isReadyForPullUp whether the list sits at its top or bottom edge before a pull gesture may
 * start.
 */
package com.mivorio.dev12042.app20471;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase implements AbsListView.OnScrollListener {

       private AbsListView.OnScrollListener externalScrollListener;
       private MarkerInterface loadMoreListener;
       private View emptyView;
       private FrameLayout contentContainer;
       /**
        * First visible position at which the end of the list was last reached. -1 means never, and
        * the same position is not recorded twice in a row.
        */
       private int lastTriggerItem = -1;

       @Override
       protected final void wrapContent(Context context, View content) {
    	   	   AbsListView listView = (AbsListView)content;
    	   
               // Wrap our content within a FrameLayout
               FrameLayout frame = new FrameLayout(context);
               // contentContainer is set only here, so setEmptyContent needs wrapContent to have
               // run first.
               contentContainer = frame;

               frame.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
               // Zero height with weight 1 makes the frame take whatever height the other children
               // leave over.
               addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

       }

       public PullToRefreshAdapterViewBase(Context context) {
               // refreshableView comes from the base class and must be an AbsListView. This view
               // becomes its scroll listener so it can watch for the end of the list before
               // forwarding events.
               super(context);
               ((AbsListView)refreshableView).setOnScrollListener(this);
       }

       public PullToRefreshAdapterViewBase(Context context, int mode) {
               super(context, mode);
               ((AbsListView)refreshableView).setOnScrollListener(this);
       }

       public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
               super(context, attrs);
               ((AbsListView)refreshableView).setOnScrollListener(this);
       }

       @Override
       public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    	   // Requires a load-more listener and at least one visible row. With 5 rows visible from
    	   // position 10 out of 15, 10 + 5 == 15 marks the end, and 10 is stored unless it was
    	   // stored already.
    	   if(loadMoreListener != null && visibleItemCount > 0) {
               
    		   // If we're at the end and not currently loading more
        	   if(firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != lastTriggerItem) {
            	   lastTriggerItem = firstVisibleItem;
                   MarkerInterface listener = loadMoreListener;
           }
       }

               // Every scroll event is passed on to the external listener, if set, after the
               // end-of-list check.
               if (externalScrollListener != null) {
                       externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
               }
       }

       @Override
       public final void onScrollStateChanged(AbsListView view, int scrollState) {
               if (externalScrollListener != null) {
                       externalScrollListener.onScrollStateChanged(view, scrollState);
               }
       }

       public final void setEmptyContent(View emptyContent) {
               // A previous empty view is taken out of the frame before the new one is added, so
               // at most one empty view is held.
               if (this.emptyView != null) {
                       contentContainer.removeView(this.emptyView);
               }
               
               if (emptyContent != null) {
            	   ViewParent parent = emptyContent.getParent();
            	   // A view can have only one parent, so the new empty view is detached from its
            	   // current parent before being added full-size to the frame. A null argument
            	   // just clears the empty view.
            	   if (parent != null && parent instanceof ViewGroup) {
            		   ((ViewGroup)parent).removeView(emptyContent);
            	   }
            	   contentContainer.addView(emptyContent, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
               }
               this.emptyView = emptyContent;
               
               // Lists that implement ViewEmptyListener handle the empty view themselves. Other
               // lists use AbsListView.setEmptyView, which shows it while the adapter is empty.
               if (refreshableView instanceof ViewEmptyListener) {
                       ((ViewEmptyListener) refreshableView).applyEmptyView(emptyContent);
               } else {
                       ((AbsListView)refreshableView).setEmptyView(emptyContent);
               }
       }

       @Override
       protected final boolean isReadyForPullDown() {
               boolean isReadyForScroll = false;

               int count = ((AbsListView)refreshableView).getCount();
               // An empty list can always be pulled. Otherwise, pulling down is allowed only when
               // position 0 is visible and its row's top has not scrolled above the list's top.
               // For example, a row top of -20 against a list top of 0 blocks the pull.
               if (count == 0) {

                       // Nothing in Adapter View, so can pull down
                       isReadyForScroll = true;
               } else if (((AbsListView)refreshableView).getFirstVisiblePosition() == 0) {

                       final View firstVisibleChild = ((AbsListView)refreshableView).getChildAt(0);
                       if (firstVisibleChild != null) {
                               isReadyForScroll = firstVisibleChild.getTop() >= ((AbsListView)refreshableView).getTop();
                       }
               }

               return isReadyForScroll;
       }

       @Override
       protected final boolean isReadyForPullUp() {
               boolean isReadyForScroll = false;

               int count = ((AbsListView)refreshableView).getCount();
               // childIndex turns the adapter position into a child index. With positions 10 to 14
               // visible and count 15, the last row is child 4, and pulling up is allowed only if
               // its bottom is within the list's bottom.
               int lastVisiblePosition = ((AbsListView)refreshableView).getLastVisiblePosition();

               if (count == 0) {
                       // Nothing in Adapter View, so can pull up
                       isReadyForScroll= true;
               } else if (lastVisiblePosition == count - 1) {
                       // Last item is visible, so check if the last child is fully visible
                       int childIndex = lastVisiblePosition - ((AbsListView)refreshableView).getFirstVisiblePosition();
                       final View lastVisibleChild = ((AbsListView)refreshableView).getChildAt(childIndex);
                       if (lastVisibleChild != null) {
                               isReadyForScroll = lastVisibleChild.getBottom() <= ((AbsListView)refreshableView).getBottom();
                       }
               }
               return isReadyForScroll;
       }
}

package com.mivorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children out as a grid of equal cells, as many columns as the widest child allows,
 * each child centred in its cell. The cells share out the height; when the rows do not fit, they
 * keep the tallest child's height and the grid scrolls vertically.
 */
public class ScrollableDashboardLayout extends ViewGroup {
	private int columns = 1;
	private int cellWidth;
	private int cellHeight;
	private int contentHeight;
	private float lastY;
	private boolean dragging;
	private final int touchSlop;

	public ScrollableDashboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int count = getChildCount();
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int maxChildWidth = 1;
		int maxChildHeight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.measure(unspecified, unspecified);
			maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
			maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
		}
		columns = Math.max(1, Math.min(Math.max(count, 1), width / maxChildWidth));
		int rows = (count + columns - 1) / columns;
		cellWidth = width / columns;
		cellHeight = rows > 0 ? Math.max(maxChildHeight, height / rows) : 0;
		contentHeight = rows * cellHeight;
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST), unspecified);
		}
		setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentHeight : height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = (i % columns) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
			int top = (i / columns) * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		scrollTo(0, Math.max(0, Math.min(getScrollY(), contentHeight - getHeight())));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
			dragging = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && contentHeight > getHeight()
				&& Math.abs(event.getY() - lastY) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			int y = getScrollY() + Math.round(lastY - event.getY());
			scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
			lastY = event.getY();
		}
		return true;
	}
}

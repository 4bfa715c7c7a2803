/*
 * Pages through an adapter one view at a time. setSelection clamps the position, asks the adapter
 * for that view while reusing the last page, and makes it the only child. The data observer reruns
 * setSelection on data changes. The touch handlers turn a horizontal drag past the touch slop into
 * a single step.
 */
package com.telbenex.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Pager that shows one adapter item a page. A horizontal swipe moves one page, positions are kept
 * within the adapter's range, and a change of the adapter's data redraws the page.
 */
public class ViewFlow extends FrameLayout {

	/**
	 * Told of the view and position shown after each switch.
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int currentPosition;
	private View page;
	private float downX;
	private final int touchSlop;

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			setSelection(currentPosition);
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The page is dropped so that a view from the old adapter is not handed to the new one to
	 * reuse.
	 */
	public void setAdapter(Adapter newAdapter, int position) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataSetObserver);
		}
		adapter = newAdapter;
		page = null;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		setSelection(position);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setSelection(int position) {
		int count = adapter == null ? 0 : adapter.getCount();
		// With 13 items, 14 becomes 12 and -1 becomes 0. With no items the position becomes 0 and
		// no view is added.
		currentPosition = Math.max(0, Math.min(position, count - 1));
		removeAllViews();
		if (count > 0) {
			page = adapter.getView(currentPosition, page, this);
			addView(page);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Only a horizontal move beyond the slop takes the gesture, so a tap still reaches the
		// page's own click listeners.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop) {
				// A leftward drag, with negative dx, goes to the next item and a rightward drag to
				// the previous one.
				setSelection(currentPosition + (dx < 0 ? 1 : -1));
			}
			break;
		default:
			break;
		}
		return true;
	}
}

// Part of the stand-in for Handmark pull-to-refresh (com.handmark.pulltorefresh.library): the
// common base of the list/grid variants; forwards the adapter and listeners to the inner view and
// tells when it is scrolled to its top or its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	/** Rows of no height that the pull indicator puts ahead of the rows the screen adds. */
	protected int indicatorRows() {
		return 0;
	}

	@Override
	protected boolean isReadyForPullStart() {
		T view = getRefreshableView();
		return view.getChildCount() == 0
				|| (view.getFirstVisiblePosition() <= indicatorRows()
						&& view.getChildAt(0).getTop() >= view.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T view = getRefreshableView();
		int children = view.getChildCount();
		return children == 0 || (view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getChildAt(children - 1).getBottom() <= view.getHeight() - view.getPaddingBottom());
	}
}

// Stand-in for Handmark pull-to-refresh's com.handmark.pulltorefresh.library.PullToRefreshListView.
// The pull-down indicator is the ListView's first header row (not selectable), so the data rows
// start at position 1 plus any headers the screen adds after it; see README "Stand-ins (stubs/)".
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	/**
	 * The indicator's row takes no height, so a list at its top may show row 1 first: a relayout
	 * outside touch mode keeps the first selectable row at the top and drops the empty row above it.
	 */
	@Override
	protected int indicatorRows() {
		return 1;
	}

	/** The row wraps the indicator so that it takes no height while the indicator is hidden. */
	@Override
	protected void placeHeader(View header) {
		FrameLayout row = new FrameLayout(getContext());
		row.addView(header);
		getRefreshableView().addHeaderView(row, null, false);
	}
}

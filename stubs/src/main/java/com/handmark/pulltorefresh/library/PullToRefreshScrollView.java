// Stand-in for Handmark pull-to-refresh's com.handmark.pulltorefresh.library.PullToRefreshScrollView:
// a ScrollView holding the layout's child, with the pull indicator above it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView view = getRefreshableView();
		View child = view.getChildAt(0);
		// With no child this stub reports ready for pull-up, while Handmark's library reports not
		// ready.
		return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
	}
}

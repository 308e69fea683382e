// Stand-in for Handmark pull-to-refresh's com.handmark.pulltorefresh.library.PullToRefreshBase:
// a vertical LinearLayout (built from XML) holding the refreshable view T. A touch drag down at the
// top of T (or up at its end), past a threshold and while the mode allows it, shows the indicator
// and, on release, calls the refresh listener; onRefreshComplete() ends the refreshing state.
// The layout may set the mode with a plain attribute: ptrMode="pullFromStart|pullFromEnd|both|disabled"
// (default pullFromStart).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** A listener told which end was pulled. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_THRESHOLD_DP = 60;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int threshold;
	private final int touchSlop;
	private Mode mode;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private boolean refreshing;
	private float downX;
	private float downY;
	/** The indicator of the pull under way (header or footer), or null. */
	private LoadingLayout pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mode = modeOf(attrs == null ? null : attrs.getAttributeValue(null, "ptrMode"));
		headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新…");
		footerLayout = new LoadingLayout(context, "上拉加载更多", "松开加载", "正在加载…");
		refreshableView = createRefreshableView(context, attrs);
		// The layout's attributes were meant for this view as a whole: keep them off the inner view's
		// id and visibility, and off this container's padding.
		refreshableView.setId(View.NO_ID);
		refreshableView.setVisibility(View.VISIBLE);
		setPadding(0, 0, 0, 0);
		placeHeader(headerLayout);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static Mode modeOf(String value) {
		if ("both".equals(value)) {
			return Mode.BOTH;
		} else if ("pullFromEnd".equals(value)) {
			return Mode.PULL_FROM_END;
		} else if ("disabled".equals(value)) {
			return Mode.DISABLED;
		}
		return Mode.PULL_FROM_START;
	}

	/** Makes T from the layout's attributes (so list/grid attributes reach it). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** Puts the pull-down indicator in place: by default above the refreshable view. */
	protected void placeHeader(View header) {
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Children written inside this view in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
		this.listener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
		this.listener = null;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		pulling = null;
		headerLayout.reset();
		footerLayout.reset();
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				headerLayout.setLastUpdatedLabel(label);
				footerLayout.setLastUpdatedLabel(label);
			}
		};
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			pulling = null;
			return false;
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			pulling = null;
			return mode != Mode.DISABLED && !refreshing;
		case MotionEvent.ACTION_MOVE:
			if (pulling != null || startPull(event)) {
				pulling.showPull(Math.abs(event.getY() - downY) >= threshold);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pulling != null && Math.abs(event.getY() - downY) >= threshold) {
				startRefresh();
			} else if (pulling != null) {
				pulling.reset();
				pulling = null;
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (pulling != null && !refreshing) {
				pulling.reset();
				pulling = null;
			}
			return true;
		default:
			return true;
		}
	}

	/** Starts a pull when the drag is vertical, past the slop, at an end the mode allows. */
	private boolean startPull(MotionEvent event) {
		float dy = event.getY() - downY;
		if (refreshing || pulling != null || Math.abs(dy) <= touchSlop
				|| Math.abs(dy) <= Math.abs(event.getX() - downX)) {
			return pulling != null;
		}
		boolean fromStart = mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
		boolean fromEnd = mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
		if (dy > 0 && fromStart && isReadyForPullStart()) {
			pulling = headerLayout;
		} else if (dy < 0 && fromEnd && isReadyForPullEnd()) {
			pulling = footerLayout;
		}
		return pulling != null;
	}

	private void startRefresh() {
		refreshing = true;
		pulling.showRefreshing();
		if (listener2 != null && pulling == headerLayout) {
			listener2.onPullDownToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullUpToRefresh(this);
		} else if (listener != null) {
			listener.onRefresh(this);
		}
	}
}

package com.seltaza.android.ui;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A finger pulls a pull-to-refresh view down past its threshold and lets go. */
final class PullHelper {

	private PullHelper() {
	}

	static void pullDown(PullToRefreshBase<?> view) {
		long now = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 600 },
				{ MotionEvent.ACTION_UP, 600 } }) {
			MotionEvent event = MotionEvent.obtain(now, now, step[0], 10, step[1], 0);
			view.onTouchEvent(event);
			event.recycle();
		}
	}
}

/*
 * Tests pull-to-refresh on HomeListView by calling onTouchEvent with chosen y positions. Each
 * RefreshListener callback is recorded by name in calls, so a test asserts the exact callback
 * sequence as one string.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.RefreshListener;

/** Pulling the home promotions list down to refresh (threshold 200dp, 200 px here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeListViewTest {
	private HomeListView list;
	/**
	 * Callback names in the order the list fired them. The list is fresh for each test.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		list = new HomeListView(app, Robolectric.buildAttributeSet().build());
		list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, new String[] { "a" }));
		list.setonRefreshListener(new RefreshListener() {
			public void onPull(float rate) { calls.add("pull"); }
			public void onReadyToRefresh() { calls.add("ready"); }
			public void onDone() { calls.add("done"); }
			public void onRefresh() { calls.add("refresh"); }
		});
	}

	private void touch(int action, float y) {
		// Event times are 0 and x stays at 10. Only y varies between the calls.
		MotionEvent e = MotionEvent.obtain(0, 0, action, 10, y, 0);
		list.onTouchEvent(e);
		e.recycle();
	}

	@Test
	public void pullPastThresholdAndReleaseRefreshesUntilComplete() {
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 100);
		// 100 px of a 200 px threshold gives a ratio of 0.5.
		assertEquals(0.5f, list.getYRATIO(), 0.001f);
		// 250 passes the 200 threshold. The two moves produce one onPull and one onReadyToRefresh,
		// and the release produces onRefresh.
		touch(MotionEvent.ACTION_MOVE, 250);
		touch(MotionEvent.ACTION_UP, 250);
		assertEquals("[pull, ready, refresh]", calls.toString());
		// While refreshing, pulls are ignored until refreshComplete.
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 100);
		touch(MotionEvent.ACTION_UP, 100);
		// refreshComplete adds only onDone. The pull made while refreshing added nothing to calls.
		list.refreshComplete();
		assertEquals("[pull, ready, refresh, done]", calls.toString());
	}

	@Test
	public void releaseBeforeThresholdEndsWithoutRefresh() {
		touch(MotionEvent.ACTION_DOWN, 0);
		// At 150 px the pull stays below 200, so release ends it with onDone and no refresh.
		touch(MotionEvent.ACTION_MOVE, 150);
		touch(MotionEvent.ACTION_UP, 150);
		assertEquals("[pull, done]", calls.toString());
	}

	@Test
	public void plainTapDoesNotRefresh() {
		// With no move, a down and up fire no callback.
		touch(MotionEvent.ACTION_DOWN, 50);
		touch(MotionEvent.ACTION_UP, 50);
		assertEquals("[]", calls.toString());
	}

	@Test
	public void disabledListIgnoresPulls() {
		// With refreshing switched off and no listener, a full pull past the threshold must finish
		// without any callback or exception.
		list.setRefreshAble(false);
		list.setonRefreshListener(null);
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 250);
		touch(MotionEvent.ACTION_UP, 250);
		assertEquals("[]", calls.toString());
	}
}

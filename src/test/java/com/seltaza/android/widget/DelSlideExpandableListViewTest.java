/*
 * Builds a DelSlideExpandableListView by hand with one group and two ScrollLinerLayout child rows,
 * lays it out 480 px wide and feeds it synthetic touches through dispatchTouchEvent. Drags start
 * at x 400 and move left. Each test then reads the list's opened flag and the row's settled
 * horizontal scroll. That scroll must rest at either 0 or the delete_action_len dimension.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.seltaza.android.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Swipe to delete in the B2B cart: rows slide open over the delete area and close again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelSlideExpandableListViewTest {
	private DelSlideExpandableListView list;
	/**
	 * Width of the delete area in pixels, read from the delete_action_len dimension.
	 */
	private int deleteWidth;

	/**
	 * The group view is 50 px high and each child at least 100 px, so the group spans y 0–50, the
	 * first child 50–150 and the second 150–250. That is why y 75 hits list child 1 and y 175 hits
	 * the second row.
	 */
	private static class CartAdapter extends BaseExpandableListAdapter {
		public int getGroupCount() { return 1; }
		public int getChildrenCount(int g) { return 2; }
		public Object getGroup(int g) { return g; }
		public Object getChild(int g, int c) { return c; }
		public long getGroupId(int g) { return g; }
		public long getChildId(int g, int c) { return c; }
		public boolean hasStableIds() { return false; }
		public boolean isChildSelectable(int g, int c) { return true; }

		public View getGroupView(int g, boolean expanded, View convert, ViewGroup parent) {
			TextView shop = new TextView(parent.getContext());
			shop.setHeight(50);
			return shop;
		}

		public View getChildView(int g, int c, boolean last, View convert, ViewGroup parent) {
			ScrollLinerLayout row = new ScrollLinerLayout(parent.getContext(), null);
			row.setMinimumHeight(100);
			return row;
		}
	}

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		deleteWidth = (int) app.getResources().getDimension(R.dimen.delete_action_len);
		list = new DelSlideExpandableListView(app, null);
		list.setAdapter(new CartAdapter());
		// Only an expanded group lays out its child rows as list children that getChildAt can
		// return.
		list.expandGroup(0);
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST));
		// Laying the list out at its measured height places the rows at the y ranges the touches
		// aim for.
		list.layout(0, 0, 480, list.getMeasuredHeight());
	}

	/** A horizontal drag from x 400 to toX on the row at y, then release. */
	private void drag(float y, float toX) {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, 400, y);
		for (int i = 1; i <= 4; i++) {
			// Four moves in quarter steps: for i from 1 to 4 the x is 400 + (toX − 400) × i / 4,
			// so the last move lands exactly on toX before the finger lifts.
			send(t + i * 10, MotionEvent.ACTION_MOVE, 400 + (toX - 400) * i / 4, y);
		}
		send(t + 50, MotionEvent.ACTION_UP, toX, y);
	}

	private void send(long time, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
		list.dispatchTouchEvent(e);
		e.recycle();
	}

	private int settledScroll(View row) {
		// Moving the clock on by a second puts any time-based scroll animation past its end, so
		// one computeScroll yields the resting scroll.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		row.computeScroll();
		return row.getScrollX();
	}

	@Test
	public void dragPastHalfOpensTheRowExactlyOverTheDeleteArea() {
		View row = list.getChildAt(1);
		// Dragging three quarters of the delete width is past half, so the row must open to
		// exactly the full delete width.
		drag(75, 400 - deleteWidth * 3 / 4f);
		assertTrue(list.opened);
		assertEquals(deleteWidth, settledScroll(row));
	}

	@Test
	public void shortDragSlidesBackClosed() {
		View row = list.getChildAt(1);
		// A quarter of the delete width is under half, so the row slides back to 0.
		drag(75, 400 - deleteWidth / 4f);
		assertFalse(list.opened);
		assertEquals(0, settledScroll(row));
	}

	@Test
	public void tapOnAnotherRowOnlyClosesTheOpenOne() {
		View row = list.getChildAt(1);
		drag(75, 400 - deleteWidth * 3 / 4f);
		long t = SystemClock.uptimeMillis();
		// The tap at y 175 lands on the second child row. Its only asserted effect is closing the
		// row that was open.
		send(t, MotionEvent.ACTION_DOWN, 200, 175);
		send(t + 10, MotionEvent.ACTION_UP, 200, 175);
		assertFalse(list.opened);
		assertEquals(0, settledScroll(row));
	}
}

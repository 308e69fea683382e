/*
 * Drives a ViewFlow inside a Robolectric activity with a three-item adapter. It calls run(), lets
 * 150 ms pass, taps, then lets a second pass. It expects the scroll offset to settle on a whole
 * multiple of the view width.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner pager: a page that is moving on settles on a whole page. */
@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {

	@Test
	public void aTapWhileThePageMovesOnStillSettlesOnAWholePage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewFlow flow = new ViewFlow(activity, null);
		flow.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "1", "2", "3" }));
		activity.setContentView(flow);
		// Idling the main looper lets the pending layout pass run, so getWidth() is set before the
		// final modulo, which would throw ArithmeticException on a width of 0.
		shadowOf(Looper.getMainLooper()).idle();
		flow.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		flow.computeScroll();
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a tap rather than a drag; it
		// arrives 150 ms after run().
		flow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 50, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		flow.computeScroll();
		flow.computeScroll();
		// Passes only when the offset is a whole multiple of the width, e.g. 0 or 480 for a
		// 480-pixel-wide view, never a part-way value such as 200.
		assertEquals(0, flow.getScrollX() % flow.getWidth());
	}
}

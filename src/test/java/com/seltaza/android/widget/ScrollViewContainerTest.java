/*
 * Tests ScrollViewContainer holding an info ScrollView and a details view, each 480 × 800.
 * Vertical drags are sent through dispatchTouchEvent. Idling the main looper for two seconds lets
 * the settle run, and a fresh layout then places the children. Each test reads the current page
 * index, the content offset and the details view's top.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pulling up from the goods info page to the details page, and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollViewContainerTest {
	private ScrollViewContainer container;
	private View details;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		container = new ScrollViewContainer(app, null);
		ScrollView info = new ScrollView(app);
		// The ScrollView gets an empty child, so its content has no height to scroll and it sits
		// at both its top and bottom ends.
		info.addView(new View(app));
		details = new View(app);
		container.addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container.addView(details, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout();
	}

	/**
	 * An exact 800 px height makes one page 800 px, which is why the settled offsets are 0 and
	 * −800.
	 */
	private void layout() {
		container.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		container.layout(0, 0, 480, 800);
	}

	/** A vertical drag from fromY to toY, then release. */
	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, fromY);
		send(t + 20, MotionEvent.ACTION_MOVE, (fromY + toY) / 2);
		send(t + 40, MotionEvent.ACTION_MOVE, toY);
		send(t + 50, MotionEvent.ACTION_UP, toY);
		// After the settle, layout runs again so child positions such as details.getTop() reflect
		// the final offset.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		layout();
	}

	private void send(long time, int action, float y) {
		MotionEvent e = MotionEvent.obtain(time, time, action, 100, y, 0);
		container.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void upwardReleaseSettlesOnTheDetailsPage() {
		// A quick 300 px upward drag must settle on page 1. The offset becomes −800 and the
		// details view moves to the top.
		drag(700, 400);
		assertEquals(1, container.getmCurrentViewIndex());
		assertEquals(-800f, ScrollViewContainer.getContentOffset(container), 0f);
		assertEquals(0, details.getTop());
	}

	@Test
	public void slowReleasePastHalfwaySettlesOnTheDetailsPage() {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, 700);
		send(t + 20, MotionEvent.ACTION_MOVE, 450);
		// From 700 to 250 is 450 px, more than half of the 800 px page.
		send(t + 40, MotionEvent.ACTION_MOVE, 250);
		// The finger rests before lifting, so the release has no speed.
		send(t + 1000, MotionEvent.ACTION_MOVE, 250);
		send(t + 1010, MotionEvent.ACTION_UP, 250);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		layout();
		assertEquals(1, container.getmCurrentViewIndex());
		assertEquals(-800f, ScrollViewContainer.getContentOffset(container), 0f);
	}

	@Test
	public void downwardReleaseReturnsToTheTopPage() {
		drag(700, 400);
		// From the details page, a 300 px downward drag returns to page 0. The offset goes back to
		// 0 and the details view back to y 800.
		drag(100, 400);
		assertEquals(0, container.getmCurrentViewIndex());
		assertEquals(0f, ScrollViewContainer.getContentOffset(container), 0f);
		assertEquals(800, details.getTop());
	}
}

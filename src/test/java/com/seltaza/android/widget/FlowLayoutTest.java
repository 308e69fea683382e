/*
 * Tests FlowLayout built from an attribute set with 10 px horizontal and 5 px vertical spacing.
 * Children are placed left to right and move to a new row when the next one would pass the width.
 * LayoutParams of another type are converted without losing their size, and the item click
 * listener reaches a child added after it was set.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import com.seltaza.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.FlowLayoutParams;

/** Brand tabs (CommodityList) and goods thumbnails (OrderConfirm) flowing into rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {
	private FlowLayout flow;

	@Before
	public void setUp() {
		flow = new FlowLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.flowHorizontalSpacing, "10px")
				.addAttribute(R.attr.flowVerticalSpacing, "5px").build());
	}

	/**
	 * Adds a 40 × 20 child using FlowLayoutParams.
	 */
	private View tab() {
		View v = new View(RuntimeEnvironment.getApplication());
		flow.addView(v, new FlowLayoutParams(40, 20));
		return v;
	}

	/**
	 * An UNSPECIFIED height lets the layout report the height its rows need. The layout call then
	 * uses exactly the measured size.
	 */
	private void layout(int width) {
		flow.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
	}

	@Test
	public void childrenWrapIntoRowsWithTheXmlSpacing() {
		View first = tab();
		View second = tab();
		View third = tab();
		layout(100);
		assertEquals(0, first.getLeft());
		// 40 px for the first child plus 10 px of spacing gives 50.
		assertEquals(50, second.getLeft());
		assertEquals(0, second.getTop());
		// 40 + 10 + 40 + 10 + 40 > 100: the third starts the next row, 20 + 5 down.
		assertEquals(0, third.getLeft());
		assertEquals(25, third.getTop());
		// Two rows of 20 px with 5 px between them give 20 + 5 + 20 = 45.
		assertEquals(45, flow.getMeasuredHeight());
	}

	@Test
	public void foreignParamsAreConvertedAndKeepTheirSize() {
		View image = new View(RuntimeEnvironment.getApplication());
		// The child is added with LinearLayout params. After layout they must have been replaced
		// by FlowLayoutParams that still hold 60 × 30.
		flow.addView(image, new LinearLayout.LayoutParams(60, 30));
		layout(200);
		assertTrue(image.getLayoutParams() instanceof FlowLayoutParams);
		assertEquals(60, image.getWidth());
		assertEquals(30, image.getHeight());
	}

	@Test
	public void itemClickListenerReachesChildrenAddedBeforeMeasure() {
		final View[] clicked = new View[1];
		// The listener is set before the child is added and before measuring, and the click must
		// still reach it with the child as its argument.
		flow.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked[0] = v;
			}
		});
		View second = tab();
		layout(100);
		second.performClick();
		assertEquals(second, clicked[0]);
	}
}

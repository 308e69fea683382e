/*
 * Measures three image views at an exact width with at most 1000 px of height, and checks the
 * height each one derives. The square view must match its width, SquareImageViewLong2 must take
 * half its width, and MyImageView must follow its bitmap's aspect ratio.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Square and ratio images of the list and home screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AspectImageViewsTest {

	/**
	 * EXACTLY fixes the width, and AT_MOST 1000 lets the view choose any height up to 1000.
	 */
	private static void measure(View v, int width) {
		v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
	}

	private static <T extends ImageView> T withPicture(T v) {
		// Each view gets a drawable before it is measured, so the heights are checked only for
		// views that show a picture.
		v.setImageDrawable(new ColorDrawable(0xFF336699));
		return v;
	}

	@Test
	public void squareImageIsAsHighAsWideOnceItHasAPicture() {
		SquareImageView v = new SquareImageView(RuntimeEnvironment.getApplication());
		measure(withPicture(v), 300);
		assertEquals(300, v.getMeasuredWidth());
		assertEquals(300, v.getMeasuredHeight());
	}

	@Test
	public void long2ImageIsHalfAsHighAsWide() {
		SquareImageViewLong2 v = withPicture(new SquareImageViewLong2(RuntimeEnvironment.getApplication()));
		measure(v, 301);
		// 301 / 2 is 150.5, and the expected 150 is that value truncated.
		assertEquals(150, v.getMeasuredHeight());
	}

	@Test
	public void myImageViewTakesThePicturesAspect() {
		MyImageView v = new MyImageView(RuntimeEnvironment.getApplication(), null);
		v.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		measure(v, 480);
		// The 200 × 100 bitmap is 2:1, so a width of 480 gives 480 × 100 / 200 = 240.
		assertEquals(240, v.getMeasuredHeight());
	}
}

/*
 * Inflates both base title-bar layouts and checks that their title_bar_text uses a marquee with a
 * repeat limit of -1, which TextView treats as repeating forever.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.seltaza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The title of both title bars scrolls a long text instead of cutting it. */
@RunWith(RobolectricTestRunner.class)
public class AlwaysMarqueeTextViewTest {

	@Test
	public void bothTitleBarsScrollALongTitle() {
		// Both layouts go through the same loop, so each must meet the same two checks.
		for (int layout : new int[] { R.layout.yz_activity_base, R.layout.yz_activity_base_tab }) {
			TextView title = (TextView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null)
					.findViewById(R.id.title_bar_text);
			assertEquals(TextUtils.TruncateAt.MARQUEE, title.getEllipsize());
			assertEquals(-1, title.getMarqueeRepeatLimit());
		}
	}
}

/*
 * Tests the KeywordsFlow keyword cloud. addKeyword refuses duplicates and anything beyond fifteen
 * words. show lays the words out as clickable children, and while the set duration lasts a second
 * layout is refused.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search screens' keyword cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeywordsFlowTest {
	private KeywordsFlow flow;

	@Before
	public void setUp() {
		flow = new KeywordsFlow(RuntimeEnvironment.getApplication(), null);
	}

	@Test
	public void refusesDuplicatesAndMoreThanFifteen() {
		assertTrue(flow.addKeyword("手机"));
		assertFalse(flow.addKeyword("手机"));
		// i runs from 1 to 14, adding 14 words to the first for a total of 15.
		for (int i = 1; i < 15; i++) {
			assertTrue(flow.addKeyword("词" + i));
		}
		assertFalse(flow.addKeyword("第十六"));
		assertEquals(15, flow.getKeywords().size());
	}

	@Test
	public void showLaysOutTappableWordsOnceWithinTheDuration() {
		final String[] tapped = new String[1];
		flow.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tapped[0] = ((TextView) v).getText().toString();
			}
		});
		flow.addKeyword("手机");
		flow.addKeyword("电脑");
		// A long duration keeps the second call inside it however slow the machine is.
		flow.setDuration(60000L);
		// The layout call gives the view a 600 × 400 area. onGlobalLayout is called directly
		// because the view is never attached, so nothing else would call it.
		flow.layout(0, 0, 600, 400);
		flow.onGlobalLayout();
		assertTrue(flow.show(1));
		assertEquals(2, flow.getChildCount());
		// A second layout requested inside the 60 s duration must be refused.
		assertFalse(flow.startLayout(1));
		flow.getChildAt(0).performClick();
		// Either word may land at child 0, so the check accepts both.
		assertTrue("手机".equals(tapped[0]) || "电脑".equals(tapped[0]));
	}
}

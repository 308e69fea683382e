/*
 * Runs SingleSelectCheckBoxs under Robolectric with a plain Application. It checks that a click
 * leaves exactly one box checked and reports that box's index to both the listener and
 * getSelectPosition. It also checks that a second setData call removes the boxes the first call
 * made.
 */
package com.seltaza.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.seltaza.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.OnSelectListener;

/** Picking the colour of B2B goods: one box checked at a time, and the screen told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleSelectCheckBoxsTest {

	/**
	 * Looks the boxes up by the Integer tags 0 to 2, so the test relies on the widget tagging each
	 * box with its index; a tag with no view adds null to the list.
	 */
	private static List<CheckBox> boxes(SingleSelectCheckBoxs view) {
		List<CheckBox> boxes = new ArrayList<CheckBox>();
		for (int i = 0; i < 3; i++) {
			boxes.add((CheckBox) view.findViewWithTag(i));
		}
		return boxes;
	}

	@Test
	public void tappingABoxChecksOnlyItAndTellsTheListener() {
		SingleSelectCheckBoxs view = new SingleSelectCheckBoxs(RuntimeEnvironment.getApplication(), null);
		final List<Integer> selected = new ArrayList<Integer>();
		view.setOnSelectListener(new OnSelectListener() {
			@Override
			public void onSelect(int position) {
				selected.add(position);
			}
		});
		view.setData(Arrays.asList("红色", "蓝色", "绿色"));
		// Box 0 is preselected after the listener is set, yet the listener assertion expects only
		// [2], so this call must not notify the listener.
		view.setSelection(0);
		List<CheckBox> boxes = boxes(view);
		boxes.get(2).performClick();
		assertFalse(boxes.get(0).isChecked());
		assertFalse(boxes.get(1).isChecked());
		assertTrue(boxes.get(2).isChecked());
		assertEquals(2, SingleSelectCheckBoxs.getSelectPosition(view));
		assertEquals(Arrays.asList(2), selected);
		assertEquals("绿色", boxes.get(2).getText().toString());
		assertTrue(view.findViewById(R.id.single_select_root) != null);
	}

	@Test
	public void newOptionsOnAViewMadeInCodeReplaceTheOldOnes() {
		SingleSelectCheckBoxs view = new SingleSelectCheckBoxs(RuntimeEnvironment.getApplication());
		view.setData(Arrays.asList("S", "M", "L"));
		view.setData(Arrays.asList("XL", "XXL"));
		assertEquals("XXL", ((CheckBox) view.findViewWithTag(1)).getText().toString());
		// A box with tag 2 existed after the three-option call, so null here shows the old boxes
		// were removed rather than just relabelled.
		assertEquals(null, view.findViewWithTag(2));
	}
}

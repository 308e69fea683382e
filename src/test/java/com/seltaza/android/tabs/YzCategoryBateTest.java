/*
 * Tests the category tab YzCategoryBate against a client registered before each test. The first
 * load lists five categories; after a delayed step the first category is selected, its
 * sub-categories appear, and clicking one starts CommodityList with its id and name, while the
 * last category shows the empty view. A second screen must list the same five categories without
 * sending a request.
 */
package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzCategoryBate;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category tab: categories, their sub-categories, a goods list. */
@RunWith(RobolectricTestRunner.class)
public class YzCategoryBateTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void firstCategoryOpensAndASubCategoryListsItsGoods() {
		YzCategoryBate tab = Robolectric.buildActivity(YzCategoryBate.class).setup().get();
		YzHomeBateTest.reply(tab);
		ListView categories = (ListView) tab.findViewById(R.id.cate_list);
		// Five categories; the later click at position 4 picks the last of them.
		assertEquals(5, categories.getAdapter().getCount());

		// Advances the main looper clock by 300 ms so work the screen posted with a delay runs and
		// sends the first category's request, awaited next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		YzHomeBateTest.reply(tab);
		assertEquals("1", tab.getSortId());
		ListView items = (ListView) tab.findViewById(R.id.cate_item_list);
		assertEquals(View.VISIBLE, items.getVisibility());
		// The row is built straight from the adapter, so the test does not depend on the list
		// having laid out its children; child 1 of the row is the element expected to carry the
		// click.
		View row = items.getAdapter().getView(0, null, items);
		((ViewGroup) row).getChildAt(1).performClick();
		Intent list = shadowOf(tab).getNextStartedActivity();
		assertEquals(CommodityList.class.getName(), list.getComponent().getClassName());
		// The clicked sub-category is expected to pass its own id 12 and name, not the parent's id
		// 1.
		assertEquals("12", list.getStringExtra("sort_id"));
		assertEquals("耳机音箱", list.getStringExtra("sort_name"));

		// A category without sub-categories shows the empty text.
		categories.performItemClick(null, 4, 4);
		// Clicking a category sends a new request, so its reply is awaited before the empty view
		// is checked.
		YzHomeBateTest.reply(tab);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.has_no_data).getVisibility());
	}

	@Test
	public void keptCategoriesAreShownWithoutARequest() {
		YzCategoryBate first = Robolectric.buildActivity(YzCategoryBate.class).setup().get();
		YzHomeBateTest.reply(first);
		YzCategoryBate again = Robolectric.buildActivity(YzCategoryBate.class).setup().get();
		// A null request method means the second screen sent no request, yet it still lists all
		// five categories the first screen kept.
		assertNull(BaseNoTitleActivity.getRequestMethod(again));
		assertEquals(5, ((ListView) again.findViewById(R.id.cate_list)).getAdapter().getCount());
	}
}

/*
 * Loads the category grid from the stub server after registering the client, waits for its five
 * top-level categories, then taps one. The test checks that the goods list is started with that
 * category's id and name.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.YzCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The one-pane category grid (nothing in the app opens it): the 5 top-level categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest {

	@Test
	public void categoryGridOpensGoods() throws Exception {
		TestClient.register();
		YzCategory screen = Robolectric.buildActivity(YzCategory.class).setup().get();
		GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.category_list)).getRefreshableView();
		// The adapter is filled asynchronously, so the test polls until it exists and holds all
		// five categories.
		Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
		// Position 1 is the second category, whose id is "2".
		grid.performItemClick(null, 1, 1);
		Intent goods = GoodsTests.started(screen);
		assertEquals("2", goods.getStringExtra("sort_id"));
		assertEquals("家用电器", goods.getStringExtra("sort_name"));
	}
}

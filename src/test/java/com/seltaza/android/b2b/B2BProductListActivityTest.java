/*
 * Tests shop 58's goods list screen, opened either by keyword or by category. open builds the
 * activity and keeps the ListView inside the pull-to-refresh view. items counts the rows of the
 * adapter wrapped by the header adapter, so header rows are left out. The keyword test checks the
 * row count, that clicking the first goods row starts the goods screen, and that the style toggle
 * turns two list rows into one grid row. The category test checks filtering, and that a keyword
 * with no match shows the no-result view.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop's goods by keyword or category on shop 58. */
@RunWith(RobolectricTestRunner.class)
public class B2BProductListActivityTest {

	private B2BProductListActivity activity;
	private ListView list;

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * Overwrites both fields on every call, so after a test opens a second screen, its waits and
	 * assertions see only the newest one.
	 */
	private void open(Intent intent) {
		activity = Robolectric.buildActivity(B2BProductListActivity.class, intent).setup().get();
		list = ((PullToRefreshListView) activity.findViewById(R.id.product_list_id)).getRefreshableView();
	}

	private Intent intent() {
		return new Intent(RuntimeEnvironment.getApplication(), B2BProductListActivity.class).putExtra("SHOP_ID", 58);
	}

	/**
	 * Only the wrapped adapter's rows are counted, so in list mode 2 means two goods and the pull
	 * header is excluded.
	 */
	private int items() {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void keywordListsItsGoodsAsRowsOrGrid() {
		open(intent().putExtra("B2B_KEYWORD", "沙发").putExtra("TITLE", "沙发"));
		// The null check runs first because the adapter may not be set yet, and the && stops
		// items() from casting a null adapter.
		Wait.until(() -> list.getAdapter() != null && items() == 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.b2b_product_list_style).getVisibility());
		// List rows after the pull header; the best seller first.
		list.performItemClick(null, 1, 0);
		assertEquals("1001", started(activity, "com.seltaza.android.ui.YzGoodsInfoTest").getStringExtra("goods_id"));

		// In grid mode both goods fit into one row, so the count drops from 2 to 1. cell(list, 1,
		// 1) is column 1 of position 1, the first row after the pull header.
		activity.findViewById(R.id.b2b_product_list_style).performClick();
		assertEquals(1, items());
		assertEquals("头层真皮沙发",
				((TextView) cell(list, 1, 1).findViewById(R.id.b2b_goods_name)).getText().toString());
	}

	@Test
	public void categoryFiltersAndNoMatchSaysSo() {
		// An empty keyword together with category 102 lists only that category's goods, which are
		// expected to fill two rows.
		open(intent().putExtra("B2B_KEYWORD", "").putExtra("B2B_CATEGORY", 102));
		Wait.until(() -> list.getAdapter() != null && items() == 2);
		// A keyword with no matching goods shows the no-result view and hides the list-style
		// toggle.
		open(intent().putExtra("B2B_KEYWORD", "冰箱"));
		Wait.until(() -> activity.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.b2b_product_list_style).getVisibility());
	}
}

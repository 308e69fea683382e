/*
 * Opens B2BItemGoods for a shop and checks its goods grid: the first page's order, paging on
 * scroll, sorting by price and the empty shop. The grid sits in a PullToRefreshListView whose
 * inner ListView wraps the adapter, so rows() reads the wrapped count and name() shifts positions
 * by one header row before calling B2BTests.cell.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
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

/** A market's all-goods tab on shop 58: 8 goods, 6 a page, in two columns. */
@RunWith(RobolectricTestRunner.class)
public class B2BItemGoodsTest {

	private B2BItemGoods activity;
	private ListView list;

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	private void open(int shopId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BItemGoods.class).putExtra("SHOP_ID", shopId);
		activity = Robolectric.buildActivity(B2BItemGoods.class, intent).setup().get();
		// The inner ListView is the one holding the goods adapter and taking the scroll events.
		list = ((PullToRefreshListView) activity.findViewById(R.id.product_list_id)).getRefreshableView();
	}

	private int rows() {
		// The wrapped adapter's count leaves out the header and footer positions.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private String name(int row, int column) {
		return ((TextView) cell(list, row + 1, column).findViewById(R.id.b2b_goods_name)).getText().toString();
	}

	@Test
	public void bestSellersFirstThenMorePages() {
		open(58);
		// The first page holds 6 goods in 2 columns, so 3 rows.
		Wait.until(() -> list.getAdapter() != null && rows() == 3);
		assertEquals("北欧装饰画三联", name(0, 0));
		// List position 1 is goods row 0, so this clicks its second cell, goods 1003.
		cell(list, 1, 1).performClick();
		assertEquals("1003", started(activity, "com.seltaza.android.ui.YzGoodsInfoTest").getStringExtra("goods_id"));

		// Selecting the last position and idling the main looper lays the list out at its end, so
		// the listener sees the bottom.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// A touch-scroll state followed by idle is what makes the listener ask for the next page.
		activity.scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		activity.scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 adds the last 2 of the 8 goods, one more row, 4 in all.
		Wait.until(() -> rows() == 4);
		assertEquals("推拉门衣柜", name(3, 1));
	}

	@Test
	public void sortsByPrice() {
		open(58);
		Wait.until(() -> list.getAdapter() != null && rows() == 3);
		// Sorting ascending by price reorders the first row and colors the sort button.
		activity.findViewById(R.id.jiage_id_asc).performClick();
		Wait.until(() -> "手工陶瓷花瓶".equals(name(0, 0)));
		assertEquals("北欧装饰画三联", name(0, 1));
		assertEquals(activity.getResources().getColor(R.color.menu_text_color_b),
				((TextView) activity.findViewById(R.id.jiage_id_asc)).getCurrentTextColor());
	}

	@Test
	public void shopWithoutGoodsSaysSo() {
		// Shop 59 has no goods, so the no-data view shows and the list is hidden.
		open(59);
		Wait.until(() -> activity.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.product_list_id).getVisibility());
	}
}

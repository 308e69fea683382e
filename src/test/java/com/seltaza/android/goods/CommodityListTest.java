/*
 * Tests the goods list of a category and the search mode of the same screen, running against the
 * stub server. open starts CommodityList with a single extra, and the helpers read its goods
 * through the static accessors. first can be polled while a load is still running. brands measures
 * the brand bar before its children are read, and listView reaches the inner ListView of the
 * pull-to-refresh wrapper. Most tests log in through GoodsTests first.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.LoadMoreAdapter;

/** The goods list of a category (sort_id 11 "手机": 8 goods of 6 brands, 6 per page) and search. */
@RunWith(RobolectricTestRunner.class)
public class CommodityListTest {

	/**
	 * key is either sort_id for a category or goods_name for a search.
	 */
	static CommodityList open(String key, String value) {
		Intent intent = GoodsTests.intent(CommodityList.class).putExtra(key, value);
		return Robolectric.buildActivity(CommodityList.class, intent).setup().get();
	}

	/**
	 * This throws while nothing is loaded yet, so polls go through first(), which checks for null
	 * first.
	 */
	static List<CommodityGoods> goods(CommodityList list) {
		return CommodityList.getGoodsInfo(list).getData().getGoods();
	}

	/**
	 * The null check and the empty check come before get(0), so the condition is simply false
	 * during loading instead of throwing.
	 */
	static boolean first(CommodityList list, String name) {
		return CommodityList.getGoodsInfo(list) != null && !goods(list).isEmpty()
				&& goods(list).get(0).getGoods_name().equals(name);
	}

	static ListView listView(CommodityList list) {
		return CommodityList.getGoodsListView(list).getRefreshableView();
	}

	/**
	 * Pending main-thread work runs first so brand views posted after the load exist. The fixed
	 * 1080-pixel exact width gives the flow layout a width to measure its rows against.
	 */
	static FlowLayout brands(CommodityList list) {
		shadowOf(Looper.getMainLooper()).idle();
		FlowLayout flow = (FlowLayout) list.findViewById(R.id.flowLayout);
		flow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		return flow;
	}

	@Test
	public void guestsGetNoGoods() throws Exception {
		TestClient.register();
		CommodityList list = open("sort_id", "11");
		// Without a login the screen sends no request, so it records no request method and has no
		// goods info.
		assertNull(BaseNoTitleActivity.getRequestMethod(list));
		assertNull(CommodityList.getGoodsInfo(list));
	}

	@Test
	public void categoryGoodsSortedByPriceAndPaged() throws Exception {
		GoodsTests.logIn("zhangwei", "123456");
		CommodityList list = open("sort_id", "11");
		// complex order: most commented first
		Wait.until(() -> first(list, "华为 Mate 手机"));
		// The first page holds 6 of the category's 8 goods.
		assertEquals(6, goods(list).size());

		// Each tap on the price header flips the order and toasts it: the first tap sorts high to
		// low, the second low to high, and each reload changes the first row.
		list.findViewById(R.id.commoditylist_orderby_price).performClick();
		assertEquals("按照价格从高到低排列", ShadowToast.getTextOfLatestToast());
		Wait.until(() -> first(list, "苹果 iPhone 手机"));
		list.findViewById(R.id.commoditylist_orderby_price).performClick();
		assertEquals("按照价格从低到高排列", ShadowToast.getTextOfLatestToast());
		Wait.until(() -> first(list, "小米 红米手机"));

		// a scroll that stops at the last row loads page 2 under page 1
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(listView(list), "mOnScrollListener");
		int rows = listView(list).getAdapter().getCount();
		// With first 0, visible rows and total rows all equal, the list reports that its last row
		// is on screen; the idle state change that follows is what starts the next page.
		scroll.onScroll(listView(list), 0, rows, rows);
		scroll.onScrollStateChanged(listView(list), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 adds the remaining 2 goods under the first 6, giving 8.
		Wait.until(() -> goods(list).size() == 8);
		// In low-to-high order the dearest goods ends the list, at index 7.
		assertEquals("苹果 iPhone 手机", goods(list).get(7).getGoods_name());
		// hasnext 0 means the server has no further page.
		assertEquals(0, CommodityList.getGoodsInfo(list).getData().getHasnext());
	}

	@Test
	public void brandFilterThenGridOpensGoods() throws Exception {
		GoodsTests.logIn("zhangwei", "123456");
		CommodityList list = open("sort_id", "11");
		Wait.until(() -> first(list, "华为 Mate 手机"));
		FlowLayout flow = brands(list);
		// "全部", five brands, "更多..."
		assertEquals(7, flow.getChildCount());
		assertEquals("更多...", ((TextView) flow.getChildAt(6)).getText().toString());

		// Child 3 is a brand button. Filtering by it leaves a single goods.
		flow.getChildAt(3).performClick();
		Wait.until(() -> first(list, "苹果 iPhone 手机") && goods(list).size() == 1);
		// After the filter the chosen brand sits right after the "all" button.
		assertEquals("苹果", ((TextView) brands(list).getChildAt(1)).getText().toString());
		// Child 0, the "all" button, removes the filter and brings back the first 6 goods.
		brands(list).getChildAt(0).performClick();
		Wait.until(() -> goods(list).size() == 6);

		// grid: two goods a row, a cell opens the goods detail; nothing is fetched again
		String method = BaseNoTitleActivity.getRequestMethod(list);
		int code = list.getRequestCode();
		list.findViewById(R.id.commdity_list_style).performClick();
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter wrapping
		// the grid's LoadMoreAdapter.
		LoadMoreAdapter<?> grid = (LoadMoreAdapter<?>) ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
		// 6 goods at two per row give 3 rows.
		assertEquals(3, grid.getCount());
		assertEquals(method, BaseNoTitleActivity.getRequestMethod(list));
		assertEquals(code, list.getRequestCode());
		((ViewGroup) grid.getView(0, null, listView(list))).getChildAt(1).performClick();
		Intent detail = GoodsTests.started(list);
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", detail.getComponent().getClassName());
		assertEquals(goods(list).get(1).getGoods_id(), detail.getStringExtra("goods_id"));
	}

	@Test
	public void rowOpensGoodsDetail() throws Exception {
		GoodsTests.logIn("zhangwei", "123456");
		CommodityList list = open("sort_id", "41");
		Wait.until(() -> CommodityList.getGoodsInfo(list) != null);
		ListView view = listView(list);
		// Item positions count the header views, so the first goods row sits at the header count.
		int row = view.getHeaderViewsCount();
		view.performItemClick(null, row, row);
		Intent detail = GoodsTests.started(list);
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", detail.getComponent().getClassName());
		assertEquals(goods(list).get(0).getGoods_id(), detail.getStringExtra("goods_id"));
		// The row passes the goods' shop id along with type "0".
		assertEquals("5", detail.getStringExtra("shop_id"));
		assertEquals("0", detail.getStringExtra("type"));
	}

	@Test
	public void searchInsideTheList() throws Exception {
		GoodsTests.logIn("zhangwei", "123456");
		CommodityList list = open("goods_name", "耳机");
		Wait.until(() -> first(list, "索尼 头戴耳机"));

		// Tapping the tip opens the edit box, and submitting it empty is refused with a toast.
		list.findViewById(R.id.search_edit_tip).performClick();
		list.findViewById(R.id.title_bar_right).performClick();
		assertEquals("您总得写点什么吧", ShadowToast.getTextOfLatestToast());
		((EditText) list.findViewById(R.id.search_edit)).setText("坚果");
		list.findViewById(R.id.title_bar_right).performClick();
		Wait.until(() -> first(list, "三只松鼠 坚果礼盒"));
		assertEquals(1, goods(list).size());
		// A successful search stores its term as the newest search history entry, and the tip
		// shows again.
		assertEquals("坚果", list.getSearchHistory().getData().get(0).getSearch_name());
		assertTrue(list.getSearchEditTip().getVisibility() == View.VISIBLE);

		// nothing found: the empty view instead of the list
		list.findViewById(R.id.search_edit_tip).performClick();
		((EditText) list.findViewById(R.id.search_edit)).setText("不存在的商品");
		list.findViewById(R.id.title_bar_right).performClick();
		Wait.until(() -> list.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		// The list-style toggle is hidden along with the empty list.
		assertEquals(View.GONE, list.findViewById(R.id.commdity_list_style).getVisibility());
	}
}

/*
 * Tests the group-buy deal list. Setup registers the client, starts YzLifeGroupActivity, takes the
 * ListView inside the pull-to-refresh view and waits for a first adapter. adapter unwraps the
 * header wrapper to reach the LifeGroupAdapter, and pick clicks a filter entry and waits for the
 * reply. Tests check distance order and the ads, paging when the list rests on its last row,
 * paging restarting after a sort, the category, tag, sort and voucher filters, opening a deal and
 * an ad slot, and the title-bar menu.
 */
package com.seltaza.android.lifetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.TestBaseApplication;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.TeamsListInfo;
import com.seltaza.android.ui.LoginYinzuo;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LifeGroupAdapter;

/** The deal list (YzLifeGroupActivity) against the stand-in's 18 deals, 15 a page. */
@RunWith(RobolectricTestRunner.class)
public class DealListTest {

	/**
	 * Both fields are set again before each test by openList, and every helper reads them.
	 */
	private YzLifeGroupActivity activity;
	private ListView list;

	@Before
	public void openList() throws Exception {
		Tuan.client();
		activity = Tuan.start(YzLifeGroupActivity.class, new Intent());
		list = ((PullToRefreshListView) activity.findViewById(R.id.group_list_id)).getRefreshableView();
		// Every test reads adapter(), so setup holds until the first reply has put an adapter in
		// place.
		Wait.until(() -> adapter() != null);
	}

	private LifeGroupAdapter adapter() {
		// The list has header rows, so getAdapter returns a HeaderViewListAdapter, and the
		// LifeGroupAdapter is the adapter it wraps.
		return (LifeGroupAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Waits for the reply to a filter: the adapter is made anew or the rows change in number. */
	private void pick(View menuRoot, String entry) {
		// The adapter and count are taken before the click because the wait below compares against
		// both.
		LifeGroupAdapter before = adapter();
		int count = before.getCount();
		Tuan.text(menuRoot, entry).performClick();
		// Any of three signs ends the wait: a new adapter, a wrapped adapter of null for an empty
		// result, or a changed row count; a reply that kept the same adapter and count would not
		// end it.
		Wait.until(() -> adapter() != before || list.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() == null || adapter().getCount() != count);
	}

	@Test
	public void nearestDealsFirstWithAdsAndTheReplyKept() {
		// The first page holds 15 rows, and the loop checks each neighbouring pair (14 checks) for
		// non-decreasing distance.
		assertEquals(15, adapter().getCount());
		for (int i = 1; i < 15; i++) {
			assertTrue(adapter().getItem(i - 1).getDistance() <= adapter().getItem(i).getDistance());
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.qianggou_id).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.huodong_02).getVisibility());
		// The list reply is kept in the yzGroupInfo preferences under group_list, so a non-empty
		// string there shows it was saved.
		assertFalse(activity.getSharedPreferences("yzGroupInfo", Context.MODE_PRIVATE).getString("group_list", "").isEmpty());
	}

	@Test
	public void restingOnTheLastRowAppendsTheNextPageThenStops() {
		restOnTheLastRow();
		// The first rest on the last row adds the remaining 3 rows to make 18, and two more rests
		// must leave the count at 18.
		Wait.until(() -> adapter().getCount() == 18);
		restOnTheLastRow();
		restOnTheLastRow();
		Wait.until(() -> adapter().getCount() == 18);
	}

	private void restOnTheLastRow() {
		// The last row is selected and pending main-looper work is run so the list takes the
		// selection before the scroll callback reads it.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// State 0 is SCROLL_STATE_IDLE, so this acts as a scroll stopping on the last row;
		// awaitRequests then lets any page request finish.
		activity.scrollListener.onScrollStateChanged(list, 0);
		TestBaseApplication.awaitRequests();
	}

	@Test
	public void aSortAfterTheLastPageListsAfreshAndPagesAgain() {
		restOnTheLastRow();
		restOnTheLastRow();
		activity.findViewById(R.id.list_button_id_04).performClick();
		// Both pages were already loaded, yet after a sort the list starts again at 15 rows and
		// can page to 18, so a sort resets paging.
		pick(Tuan.popup().getContentView(), "价格最低");
		assertEquals(15, adapter().getCount());
		restOnTheLastRow();
		assertEquals(18, adapter().getCount());
	}

	@Test
	public void allOfACategoryWithTagsListsThatCategory() {
		activity.findViewById(R.id.button_id_01).performClick();
		// Picking a category first means the later pick has to switch categories; the all entry of
		// a tagged category then gives just its two deals, compared as a set so their order does
		// not matter.
		pick(Tuan.popup().getContentView(), "酒 店");
		activity.findViewById(R.id.button_id_01).performClick();
		View menu = Tuan.popup().getContentView();
		Tuan.text(menu, "丽 人").performClick();
		pick(menu, "全 部");
		assertEquals(2, adapter().getCount());
		assertEquals(new HashSet<String>(Arrays.asList("面部深层清洁护理", "洗剪吹造型套餐")),
				new HashSet<String>(Arrays.asList(adapter().getItem(0).getTitle(), adapter().getItem(1).getTitle())));
	}

	@Test
	public void filtersByTagCategorySortAndVoucher() {
		activity.findViewById(R.id.button_id_01).performClick();
		View menu = Tuan.popup().getContentView();
		Tuan.text(menu, "休闲娱乐").performClick();
		pick(menu, "KTV");
		// The KTV tag narrows the list to one deal and becomes the label of the filter button.
		assertEquals(1, adapter().getCount());
		assertEquals("量贩KTV欢唱3小时", adapter().getItem(0).getTitle());
		assertEquals("KTV", ((android.widget.Button) activity.findViewById(R.id.list_button_id_01)).getText().toString());

		activity.findViewById(R.id.list_button_id_01).performClick();
		pick(Tuan.popup().getContentView(), "酒 店");
		assertEquals(3, adapter().getCount());

		activity.findViewById(R.id.list_button_id_04).performClick();
		pick(Tuan.popup().getContentView(), "价格最低");
		TeamsListInfo first = adapter().getItem(0);
		// After the lowest-price sort, the cheapest of the three hotel deals comes first.
		assertEquals("精品酒店标准间", first.getTitle());

		activity.findViewById(R.id.button_id_05).performClick();
		pick(Tuan.popup().getContentView(), "代金券");
		// The voucher filter matches nothing, so a null adapter and an empty adapter both count as
		// zero, and the no-data view shows.
		assertEquals(0, adapter() == null ? 0 : adapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.have_no_data).getVisibility());
	}

	@Test
	public void aDealOpensItsDetailAndTheLeftAdItsSlot() throws Exception {
		Thread.sleep(850);
		TeamsListInfo second = adapter().getItem(1);
		// The position is the header count plus 1, which is the second data row, so the intent
		// must carry that row's id.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		Intent detail = Tuan.next(activity);
		assertEquals(YzLifeGroupDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(second.getId(), detail.getIntExtra("life_group_item", 0));

		Thread.sleep(850);
		activity.findViewById(R.id.qianggou_id).performClick();
		Intent ad = Tuan.next(activity);
		assertEquals(TuanadActivity.class.getName(), ad.getComponent().getClassName());
		// The left ad opens TuanadActivity with isclock true, slot 0 and its banner title.
		assertTrue(ad.getBooleanExtra("isclock", false));
		assertEquals(0, ad.getIntExtra("location", -1));
		assertEquals("限时抢购", ad.getStringExtra("texttitle"));
	}

	@Test
	public void menuFavouritesNeedALoginSearchDoesNot() {
		activity.findViewById(R.id.title_bar_right).performClick();
		Tuan.popup().getContentView().findViewById(R.id.shoucang_rl_id).performClick();
		// Favourites from the menu need a login, so they toast and start LoginYinzuo; search opens
		// without one, and after Tuan.login the orders entry opens TuanMyOrders.
		assertEquals("请先登录星河网", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginYinzuo.class.getName(), Tuan.next(activity).getComponent().getClassName());

		activity.findViewById(R.id.title_bar_right).performClick();
		Tuan.popup().getContentView().findViewById(R.id.search_rl_id).performClick();
		assertEquals(TuanSearchActivity.class.getName(), Tuan.next(activity).getComponent().getClassName());

		Tuan.login("zhangwei", "123456");
		activity.findViewById(R.id.title_bar_right).performClick();
		Tuan.popup().getContentView().findViewById(R.id.order_rl_id).performClick();
		Intent orders = Tuan.next(activity);
		assertNotNull(orders);
		assertEquals(TuanMyOrders.class.getName(), orders.getComponent().getClassName());
	}
}

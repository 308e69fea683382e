/*
 * Tests YzHome_Group, a paged group-buy list read from the StubServer store's "group_buys" array.
 * open() runs before each test: it builds the activity, keeps its pull list's inner ListView and
 * waits for the category list. The tests then page by calling the activity's scrollListener by
 * hand, search through the search edit, and filter through a PopupWindow list. Every assertion
 * reads the data that getGroupInfoList holds, through shown(). Store edits are undone in finally
 * blocks.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestServer;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.GroupInfoList;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Group buys (YzHome_Group) against the stand-in's "group_buys", 4 a page. */
@RunWith(RobolectricTestRunner.class)
public class YzHome_GroupTest {

	private YzHome_Group group;
	private ListView list;

	@Before
	public void open() throws Exception {
		TestClient.register();
		group = Robolectric.buildActivity(YzHome_Group.class).setup().get();
		list = YzHome_Group.getPullListView(group).getRefreshableView();
		// Categories load asynchronously, and the tests index into them or into the popup built
		// from them, so setup waits until they exist.
		Wait.until(() -> YzHome_Group.getCategoryList(group) != null);
	}

	/**
	 * Reads the activity's data list rather than the adapter, so header rows never enter the
	 * counts.
	 */
	private GroupInfoList shown() {
		return YzHome_Group.getGroupInfoList(group);
	}

	/** The list comes to rest at its end, as a fling to the bottom leaves it. */
	private void scrollToEnd() {
		int rows = list.getAdapter().getCount();
		// With visible count equal to total count, the call describes a list whose last row is on
		// screen. The IDLE state change that follows is the moment the listener gets to act on it.
		group.scrollListener.onScroll(list, 0, rows, rows);
		group.scrollListener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void browsesPagesAndOpensTheGoods() {
		assertEquals(4, shown().getData().size());
		// Passing getHeaderViewsCount() as the position skips the header rows and gives the first
		// data row.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals(TestServer.goods("1", "goods_name"), ((TextView) row.findViewById(R.id.group_item_name)).getText().toString());
		assertEquals(TestServer.rate("1"), ((TextView) row.findViewById(R.id.group_item_zhekou)).getText().toString());
		// Category index 4 is "全部", which filtersByCategory later picks to clear the filter.
		assertEquals("全部", YzHome_Group.getCategoryList(group).getData().get(4).getC_name());

		// Pointing the first record at goods "2" lets the wait below prove that the pull fetched
		// page 1 again instead of keeping the old rows. The finally block sets it back to "1".
		JsonObject first = StubServer.store().array("group_buys").get(0).getAsJsonObject();
		first.addProperty("goods_id", "2");
		try { // pull down: page 1 again, as the server has it now
			PullHelper.pullDown(YzHome_Group.getPullListView(group));
			Wait.until(() -> TestServer.goods("2", "goods_name").equals(shown().getData().get(0).getGoods_name()));
		} finally {
			first.addProperty("goods_id", "1");
		}

		// Pages hold 4 records, so the count goes 4, then 8, then 9. The third page returns a
		// single record, and the last scroll only turns canLoadMore false while the count stays at
		// 9.
		scrollToEnd();
		Wait.until(() -> shown().getData().size() == 8);
		scrollToEnd();
		Wait.until(() -> shown().getData().size() == 9);
		scrollToEnd();
		Wait.until(() -> !YzHome_Group.canLoadMore(group));
		assertEquals(9, shown().getData().size());

		// Position headers + 2 is the third data row, which must open goods "11" with type "0".
		list.performItemClick(row, list.getHeaderViewsCount() + 2, 0);
		Intent next = shadowOf(group).getNextStartedActivity();
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", next.getComponent().getClassName());
		assertEquals("11", next.getStringExtra("goods_id"));
		assertEquals(TestServer.goods("11", "shop_id"), next.getStringExtra("shop_id"));
		assertEquals("0", next.getStringExtra("type"));
	}

	@Test
	public void offlineShowsTheCachedList() {
		// open() has already loaded page 1 in this test before the network is cleared. The second,
		// offline instance must still show those 4 rows.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		YzHome_Group cached = Robolectric.buildActivity(YzHome_Group.class).setup().get();
		assertEquals(4, YzHome_Group.getGroupInfoList(cached).getData().size());
	}

	@Test
	public void searchesByKeyword() {
		// A search with an empty edit only shows this toast.
		group.getSecRightContainer().performClick();
		assertEquals("您总得写点什么吧！", ShadowToast.getTextOfLatestToast());

		group.getSearchEdit().setText("苹果");
		// The IME search action must run the same search as the button. "苹果" matches a single
		// record, goods 3.
		group.getSearchEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Wait.until(() -> shown().getData().size() == 1);
		assertEquals(TestServer.goods("3", "goods_name"), shown().getData().get(0).getGoods_name());

		group.getSearchEdit().setText("没有这种商品");
		group.getSecRightContainer().performClick();
		// A keyword with no match shows have_no_data and leaves only the header rows in the
		// adapter.
		Wait.until(() -> group.findViewById(R.id.have_no_data).getVisibility() == View.VISIBLE);
		assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());

		// Back during a search ends search mode and brings the unfiltered first page of 4 rows
		// back instead of leaving the screen.
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(YzHome_Group.isSearching(group));
		Wait.until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 4);
	}

	@Test
	public void backFromASearchStaysOnTheScreen() {
		group.getSearchEdit().setText("苹果");
		group.getSecRightContainer().performClick();
		Wait.until(() -> shown().getData().size() == 1);

		// A down and up pair goes through the full key dispatch path, unlike the direct onKeyDown
		// call above, and the activity still must not finish.
		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(group.isFinishing());
		Wait.until(() -> shown().getData().size() == 4);
	}

	@Test
	public void filtersByCategory() {
		group.getRightContainer().performClick();
		// The application shadow returns the popup that the right container just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((ListView) popup.getContentView().findViewById(R.id.group_category_list)).performItemClick(null, 1, 1);
		assertFalse(popup.isShowing());
		Wait.until(() -> shown().getData().size() == 2);
		assertEquals(TestServer.goods("3", "goods_name"), shown().getData().get(0).getGoods_name());

		group.getRightContainer().performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.group_category_list)).performItemClick(null, 4, 4);
		Wait.until(() -> shown().getData().size() == 4);
		assertEquals(-1, YzHome_Group.getSelectedCategory(group));
	}
}

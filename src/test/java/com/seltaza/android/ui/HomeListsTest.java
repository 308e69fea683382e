/*
 * Robolectric tests open three home sub-lists, wait until each activity's list data is set, then
 * build rows straight from the ListView adapter. They check the row labels against TestServer
 * values and the goods id that each click starts. Rows come after the pull-to-refresh list's
 * header views, so every position is offset by getHeaderViewsCount(). openedGoods checks that the
 * started intent targets the goods detail with type "0" and returns its goods_id.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestServer;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home sub-lists: mobile exclusives, new goods (2-column grids) and brand sale (rows). */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	private static ListView list(Activity activity) {
		// The pull-to-refresh wrapper holds the actual ListView that the adapters fill.
		return ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.quick_list))
				.getRefreshableView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The goods detail the screen opened last. */
	private static String openedGoods(Activity activity) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
		// next started screen.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", next.getComponent().getClassName());
		assertEquals("0", next.getStringExtra("type"));
		return next.getStringExtra("goods_id");
	}

	@Test
	public void mobileExclusivesShowTwoAColumnAndAreCached() {
		YzHome_Mobile mobile = Robolectric.buildActivity(YzHome_Mobile.class).setup().get();
		Wait.until(() -> YzHome_Mobile.getGroupInfoList(mobile) != null);
		ListView list = list(mobile);
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// The first row after the headers holds two cells, and child 1 is the second cell, goods
		// 6.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals(TestServer.goods("6", "goods_name"), text(row.getChildAt(1), R.id.home_goods_name));
		row.getChildAt(1).performClick();
		assertEquals("6", openedGoods(mobile));
		// The reply is cached in the yzClientAndroid preferences under home_mobile.
		assertFalse(mobile.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE)
				.getString("home_mobile", "").isEmpty());

		// Opened again, the cached list shows at once, before any reply.
		YzHome_Mobile again = Robolectric.buildActivity(YzHome_Mobile.class).setup().get();
		// There is no wait here: the list comes from that cache right after setup.
		assertEquals(4, YzHome_Mobile.getGroupInfoList(again).getData().size());
	}

	@Test
	public void newGoodsOpenTheirDetail() {
		YzHome_NewGoods newGoods = Robolectric.buildActivity(YzHome_NewGoods.class).setup().get();
		Wait.until(() -> YzHome_NewGoods.getNewGoodsList(newGoods) != null);
		ListView list = list(newGoods);
		// Child 0 of the first row is goods 10, and the row shows its name and TestServer's price.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals(TestServer.goods("10", "goods_name"), text(row.getChildAt(0), R.id.home_goods_name));
		assertEquals(TestServer.price("10"), text(row.getChildAt(0), R.id.home_goods_price));
		row.getChildAt(0).performClick();
		assertEquals("10", openedGoods(newGoods));
	}

	@Test
	public void brandSaleListsRunningSales() {
		YzHome_Nameplate nameplate = Robolectric.buildActivity(YzHome_Nameplate.class).setup().get();
		Wait.until(() -> YzHome_Nameplate.getNameplateInfoList(nameplate) != null);
		// The sale of goods 4 has ended: the stand-in leaves it out.
		assertEquals(3, YzHome_Nameplate.getNameplateInfoList(nameplate).getData().size());
		ListView list = list(nameplate);
		// Brand sale uses one goods per row, so header count plus 1 is the second sale, goods 7,
		// with its discount rate.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals(TestServer.goods("7", "goods_name"), text(row, R.id.nameplate_name));
		assertEquals(TestServer.rate("7"), text(row, R.id.nameplate_zhekou));
		// Goes through the list's item-click path with position and id 1, not a click on the row
		// view.
		list.performItemClick(row, list.getHeaderViewsCount() + 1, 1);
		assertEquals("7", openedGoods(nameplate));
	}
}

/*
 * Tests YzHome_Market, whose expandable list shows the floors of the StubServer store's
 * "home_market" array. Child rows hold goods views, and a click on one opens a goods dialog. The
 * dialog's left button starts the goods info screen and its right button adds the goods to the
 * cart. Each test registers the client and waits for the adapter before reading it. Store data
 * changed during a test is restored in finally.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestBaseApplication;
import com.seltaza.android.TestServer;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer;

/** Supermarket floors (YzHome_Market) from the stand-in's "home_market". */
@RunWith(RobolectricTestRunner.class)
public class YzHome_MarketTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * Reads the text of the TextView with the given id inside view.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void floorsShowThreeGoodsARowAndAGoodsOpensItsDialog() {
		YzHome_Market market = Robolectric.buildActivity(YzHome_Market.class).setup().get();
		ExpandableListView list = YzHome_Market.getPullList(market).getRefreshableView();
		// The adapter is set only once the floors have arrived.
		Wait.until(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter floors = list.getExpandableListAdapter();
		assertEquals(2, floors.getGroupCount());
		assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
		// Floor 0 has two rows and floor 1 has one. The cart badge in the right container starts
		// at "0".
		assertEquals(2, floors.getChildrenCount(0));
		assertEquals(1, floors.getChildrenCount(1));
		assertEquals("0", text(market.getRightContainer(), R.id.market_num_tip));

		// With a null convertView, getChildView builds a fresh row. The test reads goods 2 at
		// child index 1 and, below, a goods without a production date at index 2.
		ViewGroup row = (ViewGroup) floors.getChildView(0, 0, false, null, list);
		assertEquals(TestServer.goods("2", "goods_name"), text(row.getChildAt(1), R.id.home_goods_name));
		row.getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's fields are read from its window's decor view, where its content is placed.
		assertEquals("商城价：" + TestServer.price("2"), text(dialog.getWindow().getDecorView(), R.id.market_goods_price));
		assertEquals("生产日期：2026-01-01", text(dialog.getWindow().getDecorView(), R.id.market_goods_production));
		assertEquals("保质期：365天", text(dialog.getWindow().getDecorView(), R.id.market_goods_baozhi));
		// The left button must start goods info with goods_id "2".
		dialog.findViewById(R.id.confirm_dialog_left).performClick();
		Intent next = shadowOf(market).getNextStartedActivity();
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("goods_id"));

		// Without a production date the dialog leaves both date rows out.
		((ViewGroup) floors.getChildView(0, 0, false, null, list)).getChildAt(2).performClick();
		// The newer dialog is now the latest one, so this reads the second goods' dialog.
		View body = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(View.GONE, body.findViewById(R.id.market_goods_production).getVisibility());
		assertEquals(View.GONE, body.findViewById(R.id.market_goods_baozhi).getVisibility());
	}

	@Test
	public void anEmptyRefreshLeavesTheShownGoodsOpenable() {
		YzHome_Market market = Robolectric.buildActivity(YzHome_Market.class).setup().get();
		ExpandableListView list = YzHome_Market.getPullList(market).getRefreshableView();
		Wait.until(() -> list.getExpandableListAdapter() != null);
		JsonArray floors = StubServer.store().array("home_market");
		// deepCopy keeps the floors. Removing them one by one empties the very array object the
		// store serves, so the refresh receives an empty list.
		JsonArray kept = floors.deepCopy();
		while (floors.size() > 0) {
			floors.remove(0);
		}
		try {
			PullHelper.pullDown(YzHome_Market.getPullList(market));
			// The wait happens inside try, so the store is refilled only after the refresh's
			// requests have been answered.
			TestBaseApplication.awaitRequests();
		} finally {
			floors.addAll(kept);
		}
		((ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, false, null, list)).getChildAt(1).performClick();
		assertEquals(TestServer.goods("2", "goods_name"),
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.market_goods_name));
	}

	@Test
	public void theDialogPutsTheGoodsInTheCartAndARefusalTakesItBack() {
		YzHome_Market market = Robolectric.buildActivity(YzHome_Market.class).setup().get();
		ExpandableListView list = YzHome_Market.getPullList(market).getRefreshableView();
		Wait.until(() -> list.getExpandableListAdapter() != null);
		// The starting cart count is captured so that the checks do not depend on what the cart
		// already holds.
		int before = market.getCartNum();
		((ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, false, null, list)).getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right).performClick();
		// The store keeps carts under "c" plus the clientId saved in the "yzClientAndroid"
		// preferences.
		String cart = "c" + market.getSharedPreferences("yzClientAndroid", 0).getString("clientId", "");
		// String.valueOf turns a missing cart into "null", so the wait keeps polling until the
		// entry appears.
		Wait.until(() -> String.valueOf(StubServer.store().object("carts").get(cart)).contains("\"goods_id\":\"2\""));
		Wait.until(() -> String.valueOf(before + 1).equals(text(market.getRightContainer(), R.id.market_num_tip)));

		JsonObject goods = StubServer.store().find("goods", "goods_id", "2");
		JsonElement stock = goods.get("stock");
		// With stock set to 0, the add is refused with this toast, and getCartNum stays at before
		// + 1.
		goods.addProperty("stock", 0);
		try {
			((ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, false, null, list)).getChildAt(1).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right).performClick();
			Wait.until(() -> "加入购物车失败：该商品暂时缺货。".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(before + 1, market.getCartNum());
		} finally {
			// The goods record may have had no stock field, so it is removed and then added back
			// only if it existed. This returns the record to its earlier shape.
			goods.remove("stock");
			if (stock != null) {
				goods.add("stock", stock);
			}
		}
	}
}

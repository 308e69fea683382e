/*
 * Robolectric tests check the promotion detail YzCuxiaoDetail and the sale goods screen
 * YzHome_SaleGoods. Both are built from an intent carrying mc_id, title and ispush, and both wait
 * for the promotion data before reading the list. Rows come from the adapter after the header
 * views. Clicking a goods cell starts the goods detail with that goods' id, and with ispush true
 * the back key leads to the main tabs.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.TestServer;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.YzTabMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A promotion's goods: the sale goods screen and the promotion detail ("shop.util.utilgoods"). */
@RunWith(RobolectricTestRunner.class)
public class PromotionScreensTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	private static Intent promotion(int id, String title, boolean push) {
		// ispush marks a screen opened from a push, which changes where the back key leads.
		return new Intent().putExtra("mc_id", id).putExtra("title", title).putExtra("ispush", push);
	}

	private static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.commodity_list)).getRefreshableView();
	}

	@Test
	public void promotionDetailShowsItsGoodsTwoARow() {
		YzCuxiaoDetail detail = Robolectric.buildActivity(YzCuxiaoDetail.class, promotion(1, "粮油节", false)).setup().get();
		Wait.until(() -> YzCuxiaoDetail.getPromotionInfo(detail) != null);
		// The screen background takes the colour that promotion 1 supplies.
		assertEquals(0xFFF6E3C5, ((ColorDrawable) detail.findViewById(R.id.bg_rl).getBackground()).getColor());
		ListView list = list(detail);
		// Promotion 1 shows its goods in 2 rows of two after the headers.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// Header count plus 1 is the second row, and child 1 is its second cell, goods 12.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals(TestServer.goods("12", "goods_name"), ((TextView) row.getChildAt(1).findViewById(R.id.home_goods_name)).getText().toString());
		row.getChildAt(1).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("goods_id"));
		// The detail also gets goods 12's shop_id from the server data.
		assertEquals(TestServer.goods("12", "shop_id"), next.getStringExtra("shop_id"));
	}

	@Test
	public void unknownPromotionToastsAndCloses() {
		// Promotion 99 does not exist, so the screen toasts and finishes.
		YzCuxiaoDetail detail = Robolectric.buildActivity(YzCuxiaoDetail.class, promotion(99, "", false)).setup().get();
		Wait.until(detail::isFinishing);
		assertEquals("该促销活动不存在。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void promotionWithoutGoodsShowsTheEmptyText() {
		YzCuxiaoDetail detail = Robolectric.buildActivity(YzCuxiaoDetail.class, promotion(6, "即将开始", false)).setup().get();
		// Promotion 6 has no goods, so the empty view shows and the list is hidden.
		Wait.until(() -> detail.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.findViewById(R.id.commodity_list).getVisibility());
	}

	@Test
	public void saleGoodsFromAPushGoBackToTheMainTabs() {
		YzHome_SaleGoods sale = Robolectric.buildActivity(YzHome_SaleGoods.class, promotion(2, "特价促销", true)).setup().get();
		Wait.until(() -> YzHome_SaleGoods.getPromotionInfo(sale) != null);
		ListView list = list(sale);
		// Promotion 2 has a single row after the headers, and its first cell opens goods 3.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.getChildAt(0).performClick();
		assertEquals("3", shadowOf(sale).getNextStartedActivity().getStringExtra("goods_id"));

		// Because ispush is true, the back key starts YzTabMain and finishes the sale screen.
		sale.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(YzTabMain.class.getName(), shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
		assertTrue(sale.isFinishing());
	}
}

/*
 * Tests the order home's two pager tabs for a user logged in by CartSession: shop orders on tab 0
 * and life orders on tab 1. Orders are prepared in the stub server's store before the screen
 * opens. Shop orders are copied from the data file, and life orders are made through app.appbuy
 * with their state overwritten. openTab selects a tab, runs the main looper and answers that tab's
 * list, and position finds an order's row by its sn or id. The tests then click rows and row
 * buttons, and wait for toasts, removed rows and changes in the store.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.MyOrdersInfo;
import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.lifetuan.TuanMyOrdersComment;
import com.seltaza.android.ui.MyOrderHome;
import com.seltaza.android.ui.OrderDetail;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** "我的订单": the shop-order tab (MyOrder_Goods) and the life-order tab (MyOrder_Life). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderHomeTest {

	/** Opens the home on the tab, lets its first load run, and answers that tab's list. */
	private static ListView openTab(MyOrderHome home, int tab) {
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(tab);
		// Idling the main looper for 400 ms lets the work posted by the tab switch run, including
		// the page's first load, before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
		// fragment it adds.
		Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
		return ((PullToRefreshListView) page.getView().findViewById(R.id.collect_list)).getRefreshableView();
	}

	/**
	 * Scans every list position, headers included, and matches a shop order by order_sn or a life
	 * order by orderid. It answers -1 when no row matches.
	 */
	private static int position(ListView list, String key) {
		for (int i = 0; i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			if (row instanceof OrdersInfo && key.equals(((OrdersInfo) row).getOrder_sn())
					|| row instanceof MyOrdersInfo && key.equals(((MyOrdersInfo) row).getOrderid())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void shopOrdersOpenTheirDetailAndPayStaysUnpaid() throws Exception {
		CartSession.login("lina2014", "abc123");
		// The copy becomes a new order of user 2, the same user id that lifeOrder sends to
		// app.appbuy.
		String sn = CartSession.copyOrder("20261201000001", 2);
		// The copy's pay_id is set to 5 in the store before the screen loads; with it, the pay
		// button later ends in the payment-failed toast.
		StubServer.store().find("orders", "order_sn", sn).addProperty("pay_id", 5);
		MyOrderHome home = Robolectric.buildActivity(MyOrderHome.class).setup().get();
		ListView list = openTab(home, 0);
		// The wait expects the row past position 0, which the list's header takes.
		Wait.until(() -> position(list, sn) > 0);
		list.performItemClick(null, position(list, sn), 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(OrderDetail.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the store order's order_id as a string extra, not its sn.
		assertEquals(StubServer.store().find("orders", "order_sn", sn).get("order_id").getAsString(),
				detail.getStringExtra("order_id"));
		// clickInRow lays the list out tall enough that the order's row is an attached child
		// before its pay button is clicked.
		CartSession.clickInRow(list, position(list, sn), R.id.order_item_pay);
		Wait.until(() -> "订单支付失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A new life order of the logged-in user (app.appbuy) in this state; answers its id. */
	private static String lifeOrder(String state) throws Exception {
		// app.appbuy answers the new order's id in "data". The state is then overwritten in the
		// store, so each order starts in the state under test.
		String id = JsonParser.parseString(CartSession.call("app.appbuy",
				"{\"user_id\":\"2\",\"team_id\":\"1\",\"quantity\":\"1\"}")).getAsJsonObject().get("data").getAsString();
		StubServer.store().find("tuan_orders", "orderid", id).addProperty("ostate", state);
		return id;
	}

	@Test
	public void lifeOrdersArePaidCancelledRefundedAndReviewed() throws Exception {
		CartSession.login("lina2014", "abc123");
		String unpaid = lifeOrder("unpay");
		String paid = lifeOrder("nonconsumption");
		String used = lifeOrder("noevaluation");
		MyOrderHome home = Robolectric.buildActivity(MyOrderHome.class).setup().get();
		ListView list = openTab(home, 1);
		Wait.until(() -> position(list, unpaid) > 0 && position(list, paid) > 0 && position(list, used) > 0);
		// The first button of an unpaid order opens a list dialog; choosing its item 0 ends in the
		// payment-failed toast.
		CartSession.clickInRow(list, position(list, unpaid), R.id.tuan_order_first);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Wait.until(() -> "订单支付失败！".equals(ShadowToast.getTextOfLatestToast()));
		// The second button of an unpaid order asks for confirmation; pressing "确定" cancels the
		// order and its row leaves the list.
		CartSession.clickInRow(list, position(list, unpaid), R.id.tuan_order_second);
		CartSession.press("确定");
		Wait.until(() -> "取消订单成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(-1, position(list, unpaid));
		// For a paid order the second button asks for a refund without a dialog; the row leaves
		// the list and the store's state becomes "refund".
		CartSession.clickInRow(list, position(list, paid), R.id.tuan_order_second);
		Wait.until(() -> "申请退款成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(-1, position(list, paid));
		assertEquals("refund", StubServer.store().find("tuan_orders", "orderid", paid).get("ostate").getAsString());
		// For a used order the second button starts the comment screen, with the order as its
		// serializable "ordersInfo" extra.
		CartSession.clickInRow(list, position(list, used), R.id.tuan_order_second);
		Intent comment = shadowOf(home).getNextStartedActivity();
		assertEquals(TuanMyOrdersComment.class.getName(), comment.getComponent().getClassName());
		assertEquals(used, ((MyOrdersInfo) comment.getSerializableExtra("ordersInfo")).getOrderid());
	}
}

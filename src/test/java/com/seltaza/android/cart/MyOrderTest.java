/*
 * Drives the order list screen MyOrder against the stub server through Robolectric. Each test logs
 * in with CartSession, copies a seeded order so it works on fresh rows, opens the screen on one
 * tab through the "frag" extra, and then waits with Wait.until because the list fills
 * asynchronously. Rows are found by order sn among the pull-to-refresh list's items, skipping
 * non-order rows in position and subtracting header and footer views in rows. Row buttons are
 * pressed through CartSession.clickInRow and dialog buttons through CartSession.press by their
 * label. Each test checks the result on screen (toasts, rows) and in the stub server's store.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.ui.MyOrder;
import com.seltaza.android.ui.OrderDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The orders of one status tab (shop.order.statusOrderInfo) and the actions on a row. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

	/**
	 * Puts the tab index under "frag" and runs setup, so the activity has been created, started
	 * and resumed when it returns, though its list may still be loading.
	 */
	private static MyOrder open(int frag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrder.class);
		intent.putExtra("frag", frag);
		return Robolectric.buildActivity(MyOrder.class, intent).setup().get();
	}

	/**
	 * The inner ListView of the pull-to-refresh wrapper, which holds the order rows together with
	 * any header or footer views.
	 */
	private static ListView list(MyOrder activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.collect_list)).getRefreshableView();
	}

	/** The list position of the order with this sn, -1 when it isn't listed. */
	private static int position(MyOrder activity, String sn) {
		ListView list = list(activity);
		// Scans every adapter position, headers and footers included; any item that is not an
		// OrdersInfo is passed over, and the first match wins if an sn is listed twice.
		for (int i = 0; i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			if (row instanceof OrdersInfo && sn.equals(((OrdersInfo) row).getOrder_sn())) {
				return i;
			}
		}
		return -1;
	}

	private static void clickInRow(MyOrder activity, String sn, int buttonId) {
		// The position is looked up at click time, so after a reload the click lands on the row's
		// current place; a -1 from an unlisted sn is handed on unchanged.
		CartSession.clickInRow(list(activity), position(activity, sn), buttonId);
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_bar_text)).getText().toString();
	}

	@Test
	public void tabListsItsOrdersAndADetailChangeDropsTheRow() throws Exception {
		CartSession.login("lina2014", "abc123");
		String sn = CartSession.copyOrder("20261125000002", 2);
		MyOrder activity = open(3);
		Wait.until(() -> position(activity, sn) > 0);
		assertEquals("待收货订单", title(activity));
		// A row tap must start OrderDetail with that row's sn under "order_sn", which the next two
		// asserts check.
		list(activity).performItemClick(null, position(activity, sn), 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(sn, detail.getStringExtra("order_sn"));
		// Feeds back RESULT_OK with isChanged=1, as the detail screen would after changing the
		// order; the row is checked gone at once, with no wait, so the removal must happen while
		// the result is handled.
		shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("isChanged", 1));
		assertEquals(-1, position(activity, sn));
		// A second screen on tab 5, which the test expects to end in the visible empty-state
		// layout once its load finishes.
		MyOrder empty = open(5);
		Wait.until(() -> empty.findViewById(R.id.collect_no_goods_ly).getVisibility() == View.VISIBLE);
	}

	@Test
	public void receiptAndDeleteChangeTheServerAndReload() throws Exception {
		CartSession.login("lina2014", "abc123");
		String shipped = CartSession.copyOrder("20261125000002", 2);
		String cancelled = CartSession.copyOrder("20261101000004", 2);
		MyOrder activity = open(0);
		Wait.until(() -> position(activity, shipped) > 0 && position(activity, cancelled) > 0);
		// Confirms receipt on the shipped copy and answers the confirmation dialog by its button
		// label.
		clickInRow(activity, shipped, R.id.order_item_receive);
		CartSession.press("确定");
		Wait.until(() -> "确认收货成功。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, StubServer.store().find("orders", "order_sn", shipped).get("order_status").getAsInt());
		// The list reloads after the receipt, so the cancelled row is waited for again before its
		// delete button is looked up.
		Wait.until(() -> position(activity, cancelled) > 0);
		clickInRow(activity, cancelled, R.id.order_item_delete);
		CartSession.press("确定");
		Wait.until(() -> "删除成功。".equals(ShadowToast.getTextOfLatestToast()));
		// After the delete, the reload must keep the received order and drop the deleted one.
		Wait.until(() -> position(activity, shipped) > 0 && position(activity, cancelled) == -1);
	}

	@Test
	public void payingAskedForChannelAndStaysUnpaid() throws Exception {
		CartSession.login("lina2014", "abc123");
		String sn = CartSession.copyOrder("20261201000001", 2);
		MyOrder activity = open(1);
		Wait.until(() -> position(activity, sn) > 0);
		// The pay button opens a dialog with one radio button per payment channel; pay_id_5 is
		// checked before pressing the pay button.
		clickInRow(activity, sn, R.id.order_item_pay);
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pay_id_5)).setChecked(true);
		CartSession.press("立即支付");
		// The payment fails here, yet the chosen channel is stored: pay_status stays 0 while
		// pay_id becomes 5.
		Wait.until(() -> "订单支付失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(StubServer.store().find("orders", "order_sn", sn).get("pay_status").getAsInt() == 0);
		assertEquals(5, StubServer.store().find("orders", "order_sn", sn).get("pay_id").getAsInt());
	}

	@Test
	public void aPaymentThatDidNotGoThroughLeavesTheRowUnpaid() throws Exception {
		CartSession.login("lina2014", "abc123");
		String sn = CartSession.copyOrder("20261201000001", 2);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrder.class).putExtra("frag", 1);
		ActivityController<MyOrder> controller = Robolectric.buildActivity(MyOrder.class, intent).setup();
		MyOrder activity = controller.get();
		Wait.until(() -> position(activity, sn) > 0);
		clickInRow(activity, sn, R.id.order_item_pay);
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pay_id_6)).setChecked(true);
		// The last SOAP reply the activity holds, taken before paying, so the wait below can tell
		// when the pay call's reply has replaced it.
		Object listReply = BaseNoTitleActivity.getSoapResult(activity);
		CartSession.press("立即支付");
		Wait.until(() -> BaseNoTitleActivity.getSoapResult(activity) != listReply);
		// Runs the main-looper tasks the reply posted before the pause and resume.
		shadowOf(Looper.getMainLooper()).idle();
		// A pause and resume, as when returning from a payment screen; the row must still read
		// has_pay_online 0 afterwards.
		controller.pause().resume();
		assertEquals(0, ((OrdersInfo) list(activity).getItemAtPosition(position(activity, sn))).getHas_pay_online());
	}

	@Test
	public void theEndOfAFullPageLoadsTheNext() throws Exception {
		CartSession.login("wangfang", "wf888888");
		// With 21 copies the test expects 20 rows on the first page and the 21st only after the
		// next page loads.
		for (int i = 0; i < 21; i++) {
			CartSession.copyOrder("20261110000003", 3);
		}
		MyOrder activity = open(4);
		ListView list = list(activity);
		Wait.until(() -> list.getAdapter() != null && rows(list) == 20);
		// Selecting the last adapter position and then laying the list out brings its end into
		// view, which is what starts the next page load.
		list.setSelection(list.getAdapter().getCount() - 1);
		CartSession.layOut(list);
		Wait.until(() -> rows(list) == 21);
	}

	@Test
	public void receiptOnTheSecondPageReloadsFromTheFirst() throws Exception {
		CartSession.login("wangfang", "wf888888");
		List<String> copies = new ArrayList<String>();
		for (int i = 0; i < 22; i++) {
			copies.add(CartSession.copyOrder("20261125000002", 3));
		}
		try {
			MyOrder activity = open(3);
			ListView list = list(activity);
			Wait.until(() -> list.getAdapter() != null && rows(list) == 20);
			list.setSelection(list.getAdapter().getCount() - 1);
			CartSession.layOut(list);
			Wait.until(() -> rows(list) > 20);
			// Keeps the current adapter object so that the new one set by the reload can be told
			// apart.
			Object before = list.getAdapter();
			// The last data row sits at count - 1 - footers, which lies on the second page.
			CartSession.clickInRow(list, list.getCount() - 1 - list.getFooterViewsCount(), R.id.order_item_receive);
			CartSession.press("确定");
			Wait.until(() -> list.getAdapter() != before);
			// 21 copies are left on the tab after the receipt, but the reload starts again from
			// the first page, so only 20 rows show.
			assertEquals(20, rows(list));
		} finally {
			// Removes every copy from the store, whether the test passes or fails, so these 22
			// orders do not stay behind.
			for (String sn : copies) {
				StubServer.store().array("orders").remove(StubServer.store().find("orders", "order_sn", sn));
			}
		}
	}

	/**
	 * Counts data rows only: the adapter count includes header and footer views, so 1 header, 20
	 * orders and 1 footer give 22 - 1 - 1 = 20.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}

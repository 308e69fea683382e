/*
 * Tests the signed-in user's deal screens, with Tuan.client called before each test. Favourites
 * and orders are both read through the collect_list view. tab logs in, opens the orders screen and
 * switches to one tab, and button renders one order row from the adapter to reach a button on it.
 * Tests cover removing a favourite, the rows on each tab, cancelling, paying and refunding an
 * order, and the comment flow. The comment flow checks what the orders list does with a returned
 * isChanged result and how the comment screen validates input and refuses a second review.
 */
package com.seltaza.android.lifetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.MyOrdersInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.OrdersAdapter;

/** The user's own deals: favourites (TuanMyCollect), orders (TuanMyOrders) and an order's comment. */
@RunWith(RobolectricTestRunner.class)
public class MyDealsTest {

	@Before
	public void registerClient() throws Exception {
		Tuan.client();
	}

	private static ListView list(Activity activity) {
		// Both screens give their pull-to-refresh list the same id, so one helper serves both.
		return ((PullToRefreshListView) activity.findViewById(R.id.collect_list)).getRefreshableView();
	}

	@Test
	public void favouritesListedOpenedAndRemoved() throws Exception {
		Tuan.login("lina2014", "abc123");
		TuanMyCollect collect = Tuan.start(TuanMyCollect.class, new Intent());
		ListView list = list(collect);
		Wait.until(() -> list.getAdapter() != null);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 1, 0);
		// Tapping the first favourite opens deal 1.
		assertEquals(1, Tuan.next(collect).getIntExtra("life_group_item", 0));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		// A long press raises a confirm dialog, and Tuan.yes accepts it; the removal replies
		// asynchronously, so the test waits for its toast.
		Tuan.yes();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		// After the removal the empty layout shows and the favourite no longer exists, so it was
		// the only one.
		assertEquals(View.VISIBLE, collect.findViewById(R.id.collect_no_goods_ly).getVisibility());
		assertNull(Tuan.favorite(2, 1));
	}

	private static OrdersAdapter orders(TuanMyOrders activity) {
		return (OrdersAdapter) ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
	}

	/** Opens the orders of zhangwei on the tab with that id, waiting for its rows. */
	private static TuanMyOrders tab(int tabId) {
		Tuan.login("zhangwei", "123456");
		TuanMyOrders activity = Tuan.start(TuanMyOrders.class, new Intent());
		// The first adapter holds the default order list, and it is kept so the wait below can see
		// the tab's reply replace it.
		Wait.until(() -> list(activity).getAdapter() != null);
		OrdersAdapter all = orders(activity);
		activity.findViewById(tabId).performClick();
		Wait.until(() -> orders(activity) != all);
		return activity;
	}

	private static View button(TuanMyOrders activity, int row, int id) {
		ListView list = list(activity);
		// The row view comes from the adapter for that row, so a click on its button acts on that
		// row's order.
		return orders(activity).getView(row, null, list).findViewById(id);
	}

	@Test
	public void tabsShowTheirOrdersAndOutOfLoginNone() {
		TuanMyOrders unpaid = tab(R.id.commoditylist_orderby_sales);
		assertEquals("待付款订单", unpaid.getTitleText().getText().toString());
		for (int i = 0; i < orders(unpaid).getCount(); i++) {
			// Every row on the unpaid tab must be in the unpay state.
			assertEquals("unpay", ((MyOrdersInfo) orders(unpaid).getItem(i)).getOstate());
		}
		TuanMyOrders refund = tab(R.id.commoditylist_orderby_refund);
		assertEquals("9005", ((MyOrdersInfo) orders(refund).getItem(0)).getOrderid());
	}

	@Test
	public void cancellingAnUnpaidOrderRemovesItsRow() {
		TuanMyOrders activity = tab(R.id.commoditylist_orderby_sales);
		int row = 0;
		// The row is found by order id rather than assumed, so the test does not depend on row
		// order.
		while (!"9002".equals(((MyOrdersInfo) orders(activity).getItem(row)).getOrderid())) {
			row++;
		}
		int count = orders(activity).getCount();
		// The second button on an unpaid row cancels the order once the dialog is confirmed; the
		// tab loses one row and the stored state becomes cancel.
		button(activity, row, R.id.tuan_order_second).performClick();
		Tuan.yes();
		Wait.until(() -> "取消订单成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(count - 1, orders(activity).getCount());
		assertEquals("cancel", Tuan.order("9002").get("ostate").getAsString());
	}

	@Test
	public void payingAsksTheServerAndStaysUnpaid() {
		TuanMyOrders activity = tab(R.id.commoditylist_orderby_sales);
		button(activity, 0, R.id.tuan_order_first).performClick();
		// Item 0 of the payment-choice dialog is picked; the server reports the order unpaid, so
		// the row keeps the unpay state.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Wait.until(() -> "订单未支付。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("unpay", ((MyOrdersInfo) orders(activity).getItem(0)).getOstate());
	}

	@Test
	public void refundMovesAPaidOrderOutOfItsTab() {
		TuanMyOrders activity = tab(R.id.commoditylist_orderby_price);
		// The paid tab lists order 9003 first, and its second button asks for a refund.
		assertEquals("9003", ((MyOrdersInfo) orders(activity).getItem(0)).getOrderid());
		button(activity, 0, R.id.tuan_order_second).performClick();
		Wait.until(() -> "申请退款成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("refund", Tuan.order("9003").get("ostate").getAsString());

		TuanMyOrders all = Tuan.start(TuanMyOrders.class, new Intent());
		Wait.until(() -> list(all).getAdapter() != null);
		int row = 0;
		while (!"9005".equals(((MyOrdersInfo) orders(all).getItem(row)).getOrderid())) {
			row++;
		}
		// Order 9005 is already in refund, so in all orders its second button is hidden.
		assertEquals(View.GONE, button(all, row, R.id.tuan_order_second).getVisibility());
	}

	@Test
	public void aCommentedOrderLeavesTheToReviewTabButNotAllOrders() {
		// Setting the stored state to noevaluation puts order 9004 on the to-review tab.
		Tuan.order("9004").addProperty("ostate", "noevaluation");
		TuanMyOrders toReview = tab(R.id.commoditylist_orderby_comment);
		int count = orders(toReview).getCount();
		button(toReview, 0, R.id.tuan_order_second).performClick();
		// The started intent is returned with RESULT_OK and isChanged 1, as the comment screen
		// does after a review; the to-review tab then drops that row.
		shadowOf(toReview).receiveResult(Tuan.next(toReview), Activity.RESULT_OK, new Intent().putExtra("isChanged", 1));
		assertEquals(count - 1, orders(toReview).getCount());

		TuanMyOrders all = Tuan.start(TuanMyOrders.class, new Intent());
		Wait.until(() -> list(all).getAdapter() != null);
		int row = 0;
		while (!"9004".equals(((MyOrdersInfo) orders(all).getItem(row)).getOrderid())) {
			row++;
		}
		count = orders(all).getCount();
		button(all, row, R.id.tuan_order_second).performClick();
		shadowOf(all).receiveResult(Tuan.next(all), Activity.RESULT_OK, new Intent().putExtra("isChanged", 1));
		// The same result on all orders leaves the count unchanged.
		assertEquals(count, orders(all).getCount());
	}

	@Test
	public void commentNeedsTitleAndContentThenReturnsChanged() {
		Tuan.login("zhangwei", "123456");
		TuanMyOrders orders = tab(R.id.commoditylist_orderby_comment);
		MyOrdersInfo order = ((MyOrdersInfo) orders(orders).getItem(0));
		button(orders, 0, R.id.tuan_order_second).performClick();
		Intent open = Tuan.next(orders);
		// The comment screen receives the whole order under ordersInfo.
		assertEquals(order.getOrderid(), ((MyOrdersInfo) open.getSerializableExtra("ordersInfo")).getOrderid());

		TuanMyOrdersComment comment = Tuan.start(TuanMyOrdersComment.class, open);
		// An empty title is refused first, and then an empty content, each with its own toast.
		comment.findViewById(R.id.comm_item_button).performClick();
		assertEquals("标题不能为空哦！", ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.comm_item_title)).setText("好评");
		comment.findViewById(R.id.comm_item_button).performClick();
		assertEquals("内容不能为空哦！", ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.comm_item_con)).setText("唱得很开心");
		comment.findViewById(R.id.comm_item_button).performClick();
		// A valid comment finishes the screen with RESULT_OK and isChanged 1, and the order's
		// state becomes evaluated.
		Wait.until(comment::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
		assertEquals(1, shadowOf(comment).getResultIntent().getIntExtra("isChanged", 0));
		assertEquals("evaluated", Tuan.order(order.getOrderid()).get("ostate").getAsString());

		TuanMyOrdersComment again = Tuan.start(TuanMyOrdersComment.class, open);
		((EditText) again.findViewById(R.id.comm_item_title)).setText("好评");
		((EditText) again.findViewById(R.id.comm_item_con)).setText("再评一次");
		again.findViewById(R.id.comm_item_button).performClick();
		// The same order sent again is refused with a toast, and the screen stays open.
		Wait.until(() -> "您没有待评价的该团购订单。".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!again.isFinishing());
	}
}

/*
 * Drives OrderDetail against the stub store, using orders copied from seeded ones. The screen is
 * opened by "order_sn" or "order_id". Its one action button, cart_clearing_btn, changes its label
 * with the order's state, and the tests wait on that label after each server call. Dialog buttons
 * are pressed by label through CartSession.press, and started activities are read from the shadow.
 * The result intent's isChanged value tells the calling screen how the order changed.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.OrderDetail;
import com.seltaza.android.ui.OrderLogisticDetail;
import com.seltaza.android.ui.YzGoodsComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.PayManager;

/** One order (shop.order.idOrderInfo) and what it offers: pay, cancel, confirm receipt, delete, review. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	/**
	 * Puts only the one key given, so the intent lacks the other of order_sn or order_id.
	 */
	private static OrderDetail open(String extra, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetail.class);
		intent.putExtra(extra, value);
		return Robolectric.buildActivity(OrderDetail.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Button action(OrderDetail activity) {
		return (Button) activity.findViewById(R.id.cart_clearing_btn);
	}

	@Test
	public void shippedOrderIsReceivedThenReviewed() throws Exception {
		CartSession.login("zhangwei", "123456");
		String sn = CartSession.copyOrder("20261125000002", 1);
		OrderDetail activity = open("order_sn", sn);
		// The label appears only once the order info reply has been shown.
		Wait.until(() -> "确认收货".equals(action(activity).getText().toString()));
		assertEquals("订单编号：" + sn, text(activity, R.id.orderdetail_sn));
		assertEquals("已发货", text(activity, R.id.orderdetail_status));
		assertEquals("齐鲁衣坊旗舰店", text(activity, R.id.orderconfirm_list_group_shopname));
		assertEquals("您的订单已出库，快递单号YT1234567890", text(activity, R.id.order_info_genzong_dec));
		// Tapping the tracking row must start OrderLogisticDetail.
		activity.findViewById(R.id.order_genzong1).performClick();
		assertEquals(OrderLogisticDetail.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Confirming receipt turns the button into the review action and the status into "已完成".
		action(activity).performClick();
		CartSession.press("确定");
		Wait.until(() -> "去评价".equals(action(activity).getText().toString()));
		assertEquals("确认收货成功。", ShadowToast.getTextOfLatestToast());
		assertEquals("已完成", text(activity, R.id.orderdetail_status));
		action(activity).performClick();
		// The review screen must get the order's sn under "orderId".
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(YzGoodsComment.class.getName(), review.getComponent().getClassName());
		assertEquals(sn, review.getStringExtra("orderId"));
	}

	@Test
	public void unpaidOrderStaysUnpaidThenIsCancelledAndDeleted() throws Exception {
		CartSession.login("zhangwei", "123456");
		String sn = CartSession.copyOrder("20261201000001", 1);
		OrderDetail activity = open("order_sn", sn);
		Wait.until(() -> "立即支付".equals(action(activity).getText().toString()));
		// The first pay attempt is refused as an unsupported method; a second one with pay_id_5
		// checked fails too, and pay_status stays 0.
		action(activity).performClick();
		CartSession.press("立即支付");
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("失败：不支持的支付方式。", ShadowToast.getTextOfLatestToast());
		action(activity).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pay_id_5)).setChecked(true);
		CartSession.press("立即支付");
		Wait.until(() -> "订单支付失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, StubServer.store().find("orders", "order_sn", sn).get("pay_status").getAsInt());
		// The title bar's right button cancels the order, after which the action button offers
		// delete.
		activity.findViewById(R.id.title_bar_right).performClick();
		CartSession.press("确定");
		Wait.until(() -> "删除".equals(action(activity).getText().toString()));
		assertEquals("已取消", text(activity, R.id.orderdetail_status));
		action(activity).performClick();
		CartSession.press("确定");
		Wait.until(activity::isFinishing);
		assertEquals("删除成功。", ShadowToast.getTextOfLatestToast());
		// Deleting finishes the screen with isChanged 3 and removes the order, so find in the
		// store returns null.
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("isChanged", 0));
		assertNull(StubServer.store().find("orders", "order_sn", sn));
	}

	@Test
	public void unknownOrderClosesAndOtherPayMethodsGetHelp() throws Exception {
		CartSession.login("zhangwei", "123456");
		// An order id the store lacks closes the screen with a toast.
		OrderDetail missing = open("order_id", "999");
		Wait.until(missing::isFinishing);
		assertEquals("订单不存在。", ShadowToast.getTextOfLatestToast());
		String sn = CartSession.copyOrder("20261201000001", 1);
		// With pay_id 7 the screen opens a dialog on its own, whose help button leads to a view
		// holding reg_web.
		StubServer.store().find("orders", "order_sn", sn).addProperty("pay_id", 7);
		OrderDetail activity = open("order_sn", sn);
		Wait.until(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		CartSession.press("帮助");
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.reg_web) != null);
	}

	@Test
	public void aPaymentThatGoesThroughIsReportedBackAsPaid() throws Exception {
		CartSession.login("zhangwei", "123456");
		String sn = CartSession.copyOrder("20261201000001", 1);
		StubServer.store().find("orders", "order_sn", sn).addProperty("pay_id", 5);
		OrderDetail activity = open("order_sn", sn);
		Wait.until(() -> "立即支付".equals(action(activity).getText().toString()));
		// The paid answer is switched on only around the click and reset in finally, so later
		// tests get the failing answer again.
		PayManager.setPaidAnswer(true);
		try {
			action(activity).performClick();
			Wait.until(() -> "订单支付成功！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			PayManager.setPaidAnswer(false);
		}
		// Back after a paid order must report isChanged 2 to the caller.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("isChanged", 0));
	}
}

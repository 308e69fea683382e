/*
 * Builds the order tracking screen from order details read through CartSession.call, after
 * appending a flow entry with time 0 to the stored order. The test checks that the rows of
 * order_info_genzong_ll run newest first. It also checks that the entry with time 0 reads "完成"
 * with the highlight colour, and that the order's submit entry is the last of the four rows.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltaza.android.R;
import com.seltaza.android.domain.OrderDetailInfo;
import com.seltaza.android.ui.OrderLogisticDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Order tracking: the order's flow from shop.order.idOrderInfo, newest on top and highlighted; no time reads "完成". */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticDetailTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void flowShowsNewestFirst() throws Exception {
		CartSession.login("zhangwei", "123456");
		String sn = CartSession.copyOrder("20261125000002", 1);
		JsonObject signed = new JsonObject();
		signed.addProperty("time", 0);
		signed.addProperty("dec", "已签收");
		// The entry is appended last, so the newest-first display must put it at row 0.
		StubServer.store().find("orders", "order_sn", sn).getAsJsonArray("flow").add(signed);
		OrderDetailInfo detail = new Gson().fromJson(CartSession.call("shop.order.idOrderInfo",
				"{\"order_id\":\"null\",\"order_sn\":\"" + sn + "\"}"), OrderDetailInfo.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticDetail.class);
		intent.putExtra("orderInfo", detail.getData());
		intent.putExtra("order_id", detail.getData().getOrder_id());
		OrderLogisticDetail activity = Robolectric.buildActivity(OrderLogisticDetail.class, intent).setup().get();
		ViewGroup flow = (ViewGroup) activity.findViewById(R.id.order_info_genzong_ll);
		// Four rows: the three already in the copied order's flow plus the one added here.
		assertEquals(4, flow.getChildCount());
		assertEquals("已签收", text(flow.getChildAt(0), R.id.order_info_genzong_dec));
		assertEquals("完成", text(flow.getChildAt(0), R.id.order_info_genzong_time));
		assertEquals(activity.getResources().getColor(R.color.color_log_text_pre),
				((TextView) flow.getChildAt(0).findViewById(R.id.order_info_genzong_dec)).getCurrentTextColor());
		assertEquals("您提交了订单，请等待系统确认", text(flow.getChildAt(3), R.id.order_info_genzong_dec));
	}
}

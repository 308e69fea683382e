package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.R;
import com.seltaza.android.domain.OrderDetailInfo;
import com.seltaza.android.ui.OrderLogisticDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order tracking: the order's flow from shop.order.idOrderInfo, newest on top. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticDetailTest {

	@Test
	public void flowShowsNewestFirst() throws Exception {
		CartSession.login("zhangwei", "123456");
		OrderDetailInfo detail = new Gson().fromJson(CartSession.call("shop.order.idOrderInfo",
				"{\"order_id\":\"2\",\"order_sn\":\"null\"}"), OrderDetailInfo.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticDetail.class);
		intent.putExtra("orderInfo", detail.getData());
		intent.putExtra("order_id", "2");
		OrderLogisticDetail activity = Robolectric.buildActivity(OrderLogisticDetail.class, intent).setup().get();
		ViewGroup flow = (ViewGroup) activity.findViewById(R.id.order_info_genzong_ll);
		assertEquals(detail.getData().getFlow().size(), flow.getChildCount());
		assertEquals(detail.getData().getFlow().get(detail.getData().getFlow().size() - 1).getDec(),
				((TextView) flow.getChildAt(0).findViewById(R.id.order_info_genzong_dec)).getText().toString());
	}
}

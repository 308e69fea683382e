/*
 * A click opens OrderLogisticDetail with two extras taken from OrderDetail's current reply: the
 * whole order data under orderInfo and its id under order_id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.ui.OrderDetail;
import com.seltaza.android.ui.OrderLogisticDetail;

/** The latest tracking line: opens the whole tracking timeline of the order. */
public class FlowClickListener implements View.OnClickListener {

	private final OrderDetail detail;
	private final int latest;

	public FlowClickListener(OrderDetail detail, int latest) {
		this.detail = detail;
		this.latest = latest;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(detail, OrderLogisticDetail.class);
		// Both extras are read at click time, so they carry whatever order data OrderDetail holds
		// at that moment.
		intent.putExtra("orderInfo", OrderDetail.getOrderDetailInfo(detail).getData());
		intent.putExtra("order_id", OrderDetail.getOrderDetailInfo(detail).getData().getOrder_id());
		detail.startActivity(intent);
	}
}

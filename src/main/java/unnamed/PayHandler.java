/*
 * Updates the shop-order fragment when a pay result arrives. A "paid" result marks the selected
 * order paid online and redraws the rows; any other result shows a failure message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.fragment.MyOrder_Goods;

/** The Alipay result in the shop-order tab: a paid order's row shows as paid online. */
public class PayHandler extends Handler {

	private final MyOrder_Goods goods;

	public PayHandler(MyOrder_Goods goods) {
		this.goods = goods;
	}

	@Override
	public void handleMessage(Message msg) {
		if ("paid".equals(msg.obj)) {
			// The order at the selected position is edited in place, and then the adapter is
			// handed that same list to redraw.
			OrdersInfo order = MyOrder_Goods.getOrdersList(goods).getData().get(MyOrder_Goods.getSelectedPosition(goods));
			order.setOrder_status(1);
			order.setHas_pay_online(1);
			MyOrder_Goods.getOrdersAdapter(goods).updateData(MyOrder_Goods.getOrdersList(goods));
			MyOrder_Goods.showMessage(goods, "订单支付成功！", 1);
		} else {
			MyOrder_Goods.showMessage(goods, "订单支付失败！", 2);
		}
	}
}

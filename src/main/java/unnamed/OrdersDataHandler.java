/*
 * Receives the payment result for MyOrder_Life's selected order. The string "paid" sets that
 * order's state to pay, redraws the list and shows a success toast; anything else shows a failure
 * toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.MyOrder_Life;

/** The Alipay result in the life-order tab: a paid order shows as paid. */
public class OrdersDataHandler extends Handler {

	private final MyOrder_Life life;

	public OrdersDataHandler(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void handleMessage(Message msg) {
		if ("paid".equals(msg.obj)) {
			// The selected position indexes the tab's list; after the state becomes pay, lifeRow
			// shows the refund button on redraw.
			MyOrder_Life.getOrdersList(life).getData().get(MyOrder_Life.getSelectedPosition(life)).setOstate("pay");
			MyOrder_Life.getAdapter(life).setData(MyOrder_Life.getOrdersList(life));
			MyOrder_Life.accessShowToast(life, "订单支付成功！", 1);
		} else {
			MyOrder_Life.accessShowToast(life, "订单支付失败！", 2);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyOrders;

/** The pay SDK's answer (PayThread): a paid order is shown as paid; otherwise it stays unpaid. */
public class PayResultHandler extends Handler {

	private final TuanMyOrders tuanOrders;

	public PayResultHandler(TuanMyOrders activity) {
		this.tuanOrders = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if ("paid".equals(msg.obj)) {
			TuanMyOrders.getOrders(tuanOrders).getData().get(TuanMyOrders.getSelectedIndex(tuanOrders)).setOstate("pay");
			TuanMyOrders.getAdapter(tuanOrders).updateData(TuanMyOrders.getOrders(tuanOrders));
			TuanMyOrders.showMessage(tuanOrders, "订单支付成功！", 1);
		} else {
			TuanMyOrders.showMessage(tuanOrders, "订单未支付。", 2);
		}
	}
}

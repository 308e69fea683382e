package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyOrders;
import com.seltaza.android.ui.OrderConfirm;
import com.seltaza.android.ui.OrderDetail;

/**
 * The pay result of PayThread ("paid" when the payment went through). Order confirm: a toast, then
 * the paid orders, else the unpaid ones. Order detail: a paid order is reported back as changed
 * (isChanged 2) and reloaded. Group-buy orders: a paid order is shown as paid; otherwise it stays unpaid.
 */
public class PayResultHandler extends Handler {

	private OrderConfirm confirm;
	private OrderDetail detail;
	private TuanMyOrders tuanOrders;

	public PayResultHandler(TuanMyOrders activity) {
		this.tuanOrders = activity;
	}

	public PayResultHandler(OrderConfirm confirm) {
		this.confirm = confirm;
	}

	public PayResultHandler(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		if (tuanOrders != null) {
			if ("paid".equals(msg.obj)) {
				TuanMyOrders.getOrders(tuanOrders).getData().get(TuanMyOrders.getSelectedIndex(tuanOrders)).setOstate("pay");
				TuanMyOrders.getAdapter(tuanOrders).updateData(TuanMyOrders.getOrders(tuanOrders));
				TuanMyOrders.showMessage(tuanOrders, "订单支付成功！", 1);
			} else {
				TuanMyOrders.showMessage(tuanOrders, "订单未支付。", 2);
			}
			return;
		}
		boolean paid = "paid".equals(msg.obj);
		String text = paid ? "订单支付成功！" : "订单支付失败！";
		if (confirm != null) {
			OrderConfirm.toast(confirm, text, paid ? 1 : 2);
			if (paid) {
				confirm.openUnshippedOrders();
			} else {
				confirm.openUnpaidOrders();
			}
		} else if (paid) {
			OrderDetail.setChangedFlag(detail, 2);
			OrderDetail.showMessage(detail, text, 1);
			detail.sendRequest(detail.resultHandler, "shop.order.idOrderInfo", OrderDetail.getOrderParams(detail), 0);
		} else {
			OrderDetail.showMessage(detail, text, 2);
		}
	}
}

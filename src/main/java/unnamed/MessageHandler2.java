package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyOrder;

/** The Alipay result of the order list (PayThread2): a toast. */
public class MessageHandler2 extends Handler {

	private final MyOrder myOrder;

	public MessageHandler2(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void handleMessage(Message msg) {
		if ("paid".equals(msg.obj)) {
			myOrder.showToast("订单支付成功！", 1);
		} else {
			myOrder.showToast("订单支付失败！", 2);
		}
	}
}

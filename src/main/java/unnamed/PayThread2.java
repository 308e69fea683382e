package unnamed;

import com.seltaza.android.ui.MyOrder;

/**
 * Stand-in for the payment SDK's pay call of the order list, on a worker thread: answers the
 * screen's messageHandler with "unpaid" (or "paid" once a test has called PayManager.setPaidAnswer(true)).
 */
public class PayThread2 extends Thread {

	private final MyOrder myOrder;
	private final String payInfo;

	public PayThread2(MyOrder myOrder, String payInfo) {
		this.myOrder = myOrder;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		android.util.Log.d("PayThread2", "pay " + payInfo);
		myOrder.messageHandler.sendMessage(myOrder.messageHandler.obtainMessage(PayThread.PAY_RESULT,
				PayManager.isPaidAnswer() ? "paid" : "unpaid"));
	}
}

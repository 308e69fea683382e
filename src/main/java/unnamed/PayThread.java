package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the payment SDK's pay call on a worker thread: it answers the owner's public
 * "payHandler" with Message what=PAY_RESULT, obj="unpaid" (or "paid" once a test has called
 * PayManager.setPaidAnswer(true)).
 */
public class PayThread extends Thread {

	public static final int PAY_RESULT = 1;

	private final Object owner;
	private final String payInfo;

	public PayThread(Activity owner, String payInfo) {
		this.owner = owner;
		this.payInfo = payInfo;
	}

	public PayThread(Fragment owner, String payInfo) {
		this.owner = owner;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		android.util.Log.d("PayThread", "pay " + payInfo);
		try {
			Handler handler = (Handler) owner.getClass().getField("payHandler").get(owner);
			Message message = handler.obtainMessage(PAY_RESULT, PayManager.isPaidAnswer() ? "paid" : "unpaid");
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

package unnamed;

import android.content.Context;
import android.util.Log;

import com.seltaza.android.BaseApplication;

/**
 * Stand-in for the payment app hand-off: no payment app exists here, so a payment comes back
 * unpaid (app.isPaid() false) unless a test has called setPaidAnswer(true) itself.
 */
public class PayManager {

	private static boolean paidAnswer = false;

	private final Context context;

	public PayManager(Context context) {
		this.context = context;
	}

	/** For tests only: what the stand-in answers from now on. */
	public static void setPaidAnswer(boolean paid) {
		paidAnswer = paid;
	}

	static boolean isPaidAnswer() {
		return paidAnswer;
	}

	private void request(String order, String amount) {
		Log.d("PayManager", "pay " + order + " " + amount);
		((BaseApplication) context.getApplicationContext()).setPaid(paidAnswer);
	}

	public void pay(String orderSn, double amount) {
		request(orderSn, String.valueOf(amount));
	}

	public void pay(String payId, int quantity) {
		request(payId, String.valueOf(quantity));
	}

	public void startPay(String orderSn, double amount) {
		pay(orderSn, amount);
	}

	public void startPay(String payId, int quantity) {
		pay(payId, quantity);
	}
}

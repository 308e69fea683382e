package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.OrderConfirm;

/**
 * Takes the order confirm screen's replies: closes the progress, then hands a success (what 0) to
 * the screen with its request code.
 */
public class OrderHandler extends Handler {

	private final OrderConfirm confirm;

	public OrderHandler(OrderConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void handleMessage(Message msg) {
		confirm.cancelAll();
		if (msg.what == 0) {
			OrderConfirm.dispatchResponse(confirm, msg.arg1, (String) msg.obj);
		}
	}
}

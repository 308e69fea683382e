package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.ui.YzCartManager;

/**
 * Replies of the cart tab (B2BCartActivity) and of the flat cart (YzCartManager): closes the
 * progress, then hands a success (what 0) with its request code to the screen; a failure already
 * showed the base's error.
 */
public class CartHandler extends Handler {

	private B2BCartActivity cart;
	private YzCartManager manager;

	public CartHandler(B2BCartActivity cart) {
		super(Looper.getMainLooper());
		this.cart = cart;
	}

	public CartHandler(YzCartManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (cart != null) {
			cart.cancelAll();
			if (msg.what == 0) {
				B2BCartActivity.handleResponse(cart, msg.arg1, (String) msg.obj);
			}
			return;
		}
		manager.cancelAll();
		if (msg.what == 0) {
			YzCartManager.accessHandleResponse(manager, msg.arg1, (String) msg.obj);
		}
	}
}

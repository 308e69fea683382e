package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BCartActivity;

/**
 * Replies of the cart tab (B2BCartActivity): closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error.
 */
public class CartHandler extends Handler {

	private final B2BCartActivity cart;

	public CartHandler(B2BCartActivity cart) {
		super(Looper.getMainLooper());
		this.cart = cart;
	}

	@Override
	public void handleMessage(Message msg) {
		cart.cancelAll();
		if (msg.what == 0) {
			B2BCartActivity.handleResponse(cart, msg.arg1, (String) msg.obj);
		}
	}
}

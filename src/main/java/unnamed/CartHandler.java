package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzCartManager;

/**
 * Takes the cart's replies: closes the progress, then hands a success (what 0) to the screen with
 * its request code.
 */
public class CartHandler extends Handler {

	private final YzCartManager manager;

	public CartHandler(YzCartManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		manager.cancelAll();
		if (msg.what == 0) {
			YzCartManager.accessHandleResponse(manager, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BItemHome;

/**
 * Replies of a market's home tab (voucher claims): closes the progress, then hands a success
 * (what 0) with its request code to the screen; a failure already showed the base's error.
 */
public class HomeHandler extends Handler {

	private final B2BItemHome itemHome;

	public HomeHandler(B2BItemHome itemHome) {
		super(Looper.getMainLooper());
		this.itemHome = itemHome;
	}

	@Override
	public void handleMessage(Message msg) {
		itemHome.cancelAll();
		if (msg.what == 0) {
			B2BItemHome.handleResult(itemHome, msg.arg1, (String) msg.obj);
		}
	}
}

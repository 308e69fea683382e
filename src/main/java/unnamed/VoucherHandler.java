package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyVoucher;

/**
 * Takes the replies of the voucher hub: closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class VoucherHandler extends Handler {

	private final MyVoucher activity;

	public VoucherHandler(MyVoucher activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			MyVoucher.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

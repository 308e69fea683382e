package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BMoreVoucherActivity;

/**
 * Replies of the shop's voucher list (claims): closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error.
 */
public class VoucherHandler extends Handler {

	private final B2BMoreVoucherActivity moreVoucher;

	public VoucherHandler(B2BMoreVoucherActivity moreVoucher) {
		super(Looper.getMainLooper());
		this.moreVoucher = moreVoucher;
	}

	@Override
	public void handleMessage(Message msg) {
		moreVoucher.cancelAll();
		if (msg.what == 0) {
			B2BMoreVoucherActivity.handleResult(moreVoucher, msg.arg1, (String) msg.obj);
		}
	}
}

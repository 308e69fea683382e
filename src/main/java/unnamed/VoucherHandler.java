package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BMoreVoucherActivity;
import com.seltaza.android.ui.MyVoucher;

/**
 * Takes the replies of the voucher hub (MyVoucher) and of the shop's voucher list (claims,
 * B2BMoreVoucherActivity): closes the progress, then hands a success (what 0) with its request code
 * to the screen; a failure already showed the base's error dialog.
 */
public class VoucherHandler extends Handler {

	private MyVoucher activity;
	private B2BMoreVoucherActivity moreVoucher;

	public VoucherHandler(MyVoucher activity) {
		this.activity = activity;
	}

	public VoucherHandler(B2BMoreVoucherActivity moreVoucher) {
		super(Looper.getMainLooper());
		this.moreVoucher = moreVoucher;
	}

	@Override
	public void handleMessage(Message msg) {
		if (moreVoucher != null) {
			moreVoucher.cancelAll();
			if (msg.what == 0) {
				B2BMoreVoucherActivity.handleResult(moreVoucher, msg.arg1, (String) msg.obj);
			}
			return;
		}
		activity.cancelAll();
		if (msg.what == 0) {
			MyVoucher.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyVoucherDetail;

/**
 * Takes the replies of the voucher list: closes the progress and the pull, then hands a success
 * (what 0) with its request code to the screen; after a failure (the base showed its error dialog)
 * the list may load again.
 */
public class VoucherHandler2 extends Handler {

	private final MyVoucherDetail activity;

	public VoucherHandler2(MyVoucherDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		MyVoucherDetail.getListView(activity).onRefreshComplete();
		if (msg.what == 0) {
			MyVoucherDetail.dispatchResult(activity, msg.arg1, (String) msg.obj);
		} else {
			MyVoucherDetail.setLoading(activity, false);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BProductListActivity;

/**
 * Replies of the product list: hides the loader (showLoadingOverlay) and ends a pull, then hands a success
 * (what 0) with its request code to the screen; a failure already showed the base's error.
 */
public class ResultHandler2 extends Handler {

	private final B2BProductListActivity activity;

	public ResultHandler2(B2BProductListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		B2BProductListActivity.getProductListView(activity).onRefreshComplete();
		if (msg.what == 0) {
			B2BProductListActivity.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyOrder;

/**
 * Takes the order list's replies: closes the progress and the pull-to-refresh, then hands a
 * success (what 0) to the screen with its request code; a failed call ends the loading.
 */
public class ResponseHandler3 extends Handler {

	private final MyOrder myOrder;

	public ResponseHandler3(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void handleMessage(Message msg) {
		myOrder.cancelAll();
		MyOrder.getListView(myOrder).onRefreshComplete();
		if (msg.what == 0) {
			MyOrder.dispatchResponse(myOrder, msg.arg1, (String) msg.obj);
		} else {
			MyOrder.setLoading(myOrder, false);
		}
	}
}

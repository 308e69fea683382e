package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.OrderDetail;

/**
 * Takes the order detail's replies: closes the progress and the pull-to-refresh, then hands a
 * success (what 0) to the screen with its request code.
 */
public class ResultHandler extends Handler {

	private final OrderDetail detail;

	public ResultHandler(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		detail.cancelAll();
		OrderDetail.getRefreshList(detail).onRefreshComplete();
		if (msg.what == 0) {
			OrderDetail.handleResultStatic(detail, msg.arg1, (String) msg.obj);
		}
	}
}

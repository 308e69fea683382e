package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanSearchResult;
import com.seltaza.android.ui.OrderDetail;

/**
 * Replies of the group-buy search results (shown whatever they are) and of the order detail (a
 * success, what 0, goes to the screen with its request code): each ends the progress and the pull.
 */
public class ResultHandler extends Handler {

	private TuanSearchResult activity;
	private OrderDetail detail;

	public ResultHandler(TuanSearchResult activity) {
		this.activity = activity;
	}

	public ResultHandler(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity != null) {
			activity.cancelAll();
			TuanSearchResult.getRefreshList(activity).onRefreshComplete();
			TuanSearchResult.handleResponse(activity, msg.arg1, (String) msg.obj);
			return;
		}
		detail.cancelAll();
		OrderDetail.getRefreshList(detail).onRefreshComplete();
		if (msg.what == 0) {
			OrderDetail.handleResultStatic(detail, msg.arg1, (String) msg.obj);
		}
	}
}

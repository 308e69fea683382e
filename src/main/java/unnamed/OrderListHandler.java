package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyOrders;

/** The order screen's replies: ends the progress and the pull, then shows the reply. */
public class OrderListHandler extends Handler {

	private final TuanMyOrders activity;

	public OrderListHandler(TuanMyOrders activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		TuanMyOrders.getListView(activity).onRefreshComplete();
		TuanMyOrders.dispatchResult(activity, msg.arg1, (String) msg.obj);
	}
}

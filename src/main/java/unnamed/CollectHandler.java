package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyCollect;

/** The favourites' replies: ends the progress and the pull, then shows the reply. */
public class CollectHandler extends Handler {

	private final TuanMyCollect activity;

	public CollectHandler(TuanMyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		TuanMyCollect.getListView(activity).onRefreshComplete();
		TuanMyCollect.dispatchResponse(activity, msg.arg1, (String) msg.obj);
	}
}

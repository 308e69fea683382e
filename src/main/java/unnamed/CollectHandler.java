package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyCollect;
import com.seltaza.android.ui.MyCollect;

/**
 * Two owners' replies. The favourite deals (TuanMyCollect): ends the progress and the pull, then
 * shows the reply. The collected goods (MyCollect): ends the progress and the pull, then hands a
 * success (what 0) with its request code to the screen; a failure already showed the base's error
 * dialog.
 */
public class CollectHandler extends Handler {

	private final TuanMyCollect activity;
	private final MyCollect goods;

	public CollectHandler(TuanMyCollect activity) {
		this.activity = activity;
		this.goods = null;
	}

	public CollectHandler(MyCollect goods) {
		this.activity = null;
		this.goods = goods;
	}

	@Override
	public void handleMessage(Message msg) {
		if (goods != null) {
			goods.cancelAll();
			MyCollect.getRefreshList(goods).onRefreshComplete();
			if (msg.what == 0) {
				MyCollect.dispatchResult(goods, msg.arg1, (String) msg.obj);
			}
			return;
		}
		activity.cancelAll();
		TuanMyCollect.getListView(activity).onRefreshComplete();
		TuanMyCollect.dispatchResponse(activity, msg.arg1, (String) msg.obj);
	}
}

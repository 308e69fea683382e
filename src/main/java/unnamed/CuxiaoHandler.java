package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzCuxiaoDetail;

/** Replies of YzCuxiaoDetail: ends the progress and the pull, then hands the reply on. */
public class CuxiaoHandler extends Handler {

	private final YzCuxiaoDetail activity;

	public CuxiaoHandler(YzCuxiaoDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		YzCuxiaoDetail.getGoodsList(activity).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzCuxiaoDetail.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

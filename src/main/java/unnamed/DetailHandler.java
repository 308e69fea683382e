package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/** The deal detail's replies: ends the progress and the pull, then hands the reply to the screen. */
public class DetailHandler extends Handler {

	private final YzLifeGroupDetail activity;

	public DetailHandler(YzLifeGroupDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		YzLifeGroupDetail.getScrollView(activity).onRefreshComplete();
		YzLifeGroupDetail.dispatchResponse(activity, msg.arg1, (String) msg.obj);
	}
}

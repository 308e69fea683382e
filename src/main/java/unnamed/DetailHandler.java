package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.YzB2BCuxiaoDetail;
import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/**
 * A detail screen's replies: ends the progress and the pull, then hands the reply to the screen:
 * the deal detail (YzLifeGroupDetail) always, a shop topic (YzB2BCuxiaoDetail) on success (what 0;
 * a failure already showed the base's error).
 */
public class DetailHandler extends Handler {

	private YzLifeGroupDetail activity;
	private YzB2BCuxiaoDetail detail;

	public DetailHandler(YzLifeGroupDetail activity) {
		this.activity = activity;
	}

	public DetailHandler(YzB2BCuxiaoDetail detail) {
		super(Looper.getMainLooper());
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity != null) {
			activity.cancelAll();
			YzLifeGroupDetail.getScrollView(activity).onRefreshComplete();
			YzLifeGroupDetail.dispatchResponse(activity, msg.arg1, (String) msg.obj);
			return;
		}
		detail.cancelAll();
		YzB2BCuxiaoDetail.getListView(detail).onRefreshComplete();
		if (msg.what == 0) {
			YzB2BCuxiaoDetail.dispatchResponse(detail, msg.arg1, (String) msg.obj);
		}
	}
}

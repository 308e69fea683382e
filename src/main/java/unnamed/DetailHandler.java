package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.YzB2BCuxiaoDetail;

/**
 * Replies of a shop topic: closes the progress and ends a pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error.
 */
public class DetailHandler extends Handler {

	private final YzB2BCuxiaoDetail detail;

	public DetailHandler(YzB2BCuxiaoDetail detail) {
		super(Looper.getMainLooper());
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		detail.cancelAll();
		YzB2BCuxiaoDetail.getListView(detail).onRefreshComplete();
		if (msg.what == 0) {
			YzB2BCuxiaoDetail.dispatchResponse(detail, msg.arg1, (String) msg.obj);
		}
	}
}

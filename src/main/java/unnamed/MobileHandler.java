package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome_Mobile;

/** Replies of YzHome_Mobile: ends the progress and the pull, then hands the reply on. */
public class MobileHandler extends Handler {

	private final YzHome_Mobile activity;

	public MobileHandler(YzHome_Mobile activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		YzHome_Mobile.getListView(activity).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHome_Mobile.handleResponseFor(activity, msg.arg1, (String) msg.obj);
		}
	}
}

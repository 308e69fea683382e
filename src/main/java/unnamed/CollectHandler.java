package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyCollect;

/**
 * Takes the replies of the collected goods: closes the progress and the pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class CollectHandler extends Handler {

	private final MyCollect activity;

	public CollectHandler(MyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		MyCollect.getRefreshList(activity).onRefreshComplete();
		if (msg.what == 0) {
			MyCollect.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

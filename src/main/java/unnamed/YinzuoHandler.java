package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.ui.MyYinzuo;

/**
 * Replies of the profile tab: the progress and the pull close, then a reply (what 0) goes with its
 * request code to the screen; a failure already showed the base's error.
 */
public class YinzuoHandler extends Handler {

	private final MyYinzuo activity;

	public YinzuoHandler(MyYinzuo activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		MyYinzuo.getRefreshLayout(activity).onRefreshComplete();
		if (msg.what == 0) {
			MyYinzuo.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

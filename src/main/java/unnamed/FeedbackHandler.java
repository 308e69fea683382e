package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzFeedBack;

/**
 * Takes the replies of the feedback screen: closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class FeedbackHandler extends Handler {

	private final YzFeedBack activity;

	public FeedbackHandler(YzFeedBack activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			YzFeedBack.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

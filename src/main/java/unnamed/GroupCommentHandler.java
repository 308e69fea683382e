/*
 * Receives the comment requests' replies on the main thread. It closes the progress, then passes
 * the request code (arg1) and the reply text to YzGroupComment.dispatchResponse.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.YzGroupComment;

/** The comment list's replies. */
public class GroupCommentHandler extends Handler {

	private final YzGroupComment activity;

	public GroupCommentHandler(YzGroupComment activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs before the reply is handled, for every message, so the progress is closed whatever
		// the reply holds.
		activity.cancelAll();
		YzGroupComment.dispatchResponse(activity, msg.arg1, (String) msg.obj);
	}
}

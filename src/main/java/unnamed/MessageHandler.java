package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyMessage;

/**
 * Takes the replies of the message list: closes the progress and the pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class MessageHandler extends Handler {

	private final MyMessage activity;

	public MessageHandler(MyMessage activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		MyMessage.getPullListView(activity).onRefreshComplete();
		if (msg.what == 0) {
			MyMessage.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyBooking;

/**
 * Takes the replies of the out-of-stock registrations: closes the progress and the pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class BookHandler extends Handler {

	private final MyBooking activity;

	public BookHandler(MyBooking activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		MyBooking.getRefreshList(activity).onRefreshComplete();
		if (msg.what == 0) {
			MyBooking.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

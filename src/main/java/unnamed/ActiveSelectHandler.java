package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzCartActiveSelect;

/**
 * Takes the gift picker's replies: closes the progress, then hands a success (what 0) to the screen
 * with its request code.
 */
public class ActiveSelectHandler extends Handler {

	private final YzCartActiveSelect activity;

	public ActiveSelectHandler(YzCartActiveSelect activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			YzCartActiveSelect.accessHandleResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MySettings;

/**
 * Takes the replies of the settings screen (log out): closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class ResultHandler extends Handler {

	private final MySettings activity;

	public ResultHandler(MySettings activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			MySettings.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

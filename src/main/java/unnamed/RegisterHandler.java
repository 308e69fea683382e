package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.RegisterYinzuo;

/**
 * Takes the registration and verify-code replies: closes the progress, then hands a success (what 0) to the screen with its request
 * code; a failure already showed the base's error dialog.
 */
public class RegisterHandler extends Handler {

	private final RegisterYinzuo activity;

	public RegisterHandler(RegisterYinzuo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			RegisterYinzuo.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.LoginYinzuoForget;

/**
 * Takes the reset and verify-code replies: closes the progress, then hands a success (what 0) to the screen with its request
 * code; a failure already showed the base's error dialog.
 */
public class LoginForgetHandler extends Handler {

	private final LoginYinzuoForget activity;

	public LoginForgetHandler(LoginYinzuoForget activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			LoginYinzuoForget.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

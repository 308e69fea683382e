package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.LoginYinzuo;

/**
 * Takes the login reply: closes the progress, then hands a success (what 0) to the screen with its request
 * code; a failure already showed the base's error dialog.
 */
public class LoginYinzuoHandler extends Handler {

	private final LoginYinzuo activity;

	public LoginYinzuoHandler(LoginYinzuo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			LoginYinzuo.dispatchLoginResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

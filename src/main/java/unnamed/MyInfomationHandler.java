package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyInfomation;

/**
 * Takes the replies of the profile screen: closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class MyInfomationHandler extends Handler {

	private final MyInfomation activity;

	public MyInfomationHandler(MyInfomation activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			MyInfomation.deliverResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

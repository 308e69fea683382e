package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.AddressModify;

/**
 * Takes the replies of the address form: closes the progress, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class ResponseHandler extends Handler {

	private final AddressModify activity;

	public ResponseHandler(AddressModify activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			AddressModify.handleResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

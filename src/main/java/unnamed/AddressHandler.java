package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.AddressManager;

/**
 * Takes the replies of the address list: closes the progress and the pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class AddressHandler extends Handler {

	private final AddressManager activity;

	public AddressHandler(AddressManager activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		AddressManager.getListView(activity).onRefreshComplete();
		if (msg.what == 0) {
			AddressManager.dispatchResponse(activity, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MyCardDetail;

/**
 * Takes the replies of the gift-card records: closes the progress and the pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error dialog.
 */
public class CardHandler extends Handler {

	private final MyCardDetail activity;

	public CardHandler(MyCardDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		MyCardDetail.getRefreshList(activity).onRefreshComplete();
		if (msg.what == 0) {
			MyCardDetail.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

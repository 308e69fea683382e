package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHomeBate;

/** Replies of the home tab: ends the progress and the pull, then hands the reply on. */
public class HomeHandler extends Handler {

	private final YzHomeBate home;

	public HomeHandler(YzHomeBate home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		home.cancelAll();
		YzHomeBate.getRefreshList(home).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHomeBate.dispatchResponse(home, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome;

/** Replies of the old home's banners: ends the progress, then hands the reply on. */
public class BannerHandler extends Handler {

	private final YzHome home;

	public BannerHandler(YzHome home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		home.dismissDialogs();
		if (msg.obj instanceof String) {
			YzHome.dispatchResult(home, msg.arg1, (String) msg.obj);
		}
	}
}

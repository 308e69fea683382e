package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanSearchResult;
import com.seltaza.android.ui.MySettings;

/**
 * Two owners' replies. The search results (TuanSearchResult): ends the progress and the pull, then
 * shows the reply. The settings (MySettings, log out): closes the progress, then hands a success
 * (what 0) with its request code to the screen; a failure already showed the base's error dialog.
 */
public class ResultHandler extends Handler {

	private final TuanSearchResult activity;
	private final MySettings settings;

	public ResultHandler(TuanSearchResult activity) {
		this.activity = activity;
		this.settings = null;
	}

	public ResultHandler(MySettings settings) {
		this.activity = null;
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		if (settings != null) {
			settings.cancelAll();
			if (msg.what == 0) {
				MySettings.dispatchResponse(settings, msg.arg1, (String) msg.obj);
			}
			return;
		}
		activity.cancelAll();
		TuanSearchResult.getRefreshList(activity).onRefreshComplete();
		TuanSearchResult.handleResponse(activity, msg.arg1, (String) msg.obj);
	}
}

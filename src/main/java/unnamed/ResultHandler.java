package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanSearchResult;
import com.seltaza.android.ui.MySettings;
import com.seltaza.android.ui.OrderDetail;

/**
 * Three owners' replies. The search results (TuanSearchResult): ends the progress and the pull, then
 * shows the reply. The settings (MySettings, log out): closes the progress, then hands a success
 * (what 0) with its request code to the screen; a failure already showed the base's error dialog.
 * The order detail (OrderDetail): ends the progress and the pull; a success (what 0) goes to the
 * screen with its request code.
 */
public class ResultHandler extends Handler {

	private TuanSearchResult activity;
	private MySettings settings;
	private OrderDetail detail;

	public ResultHandler(TuanSearchResult activity) {
		this.activity = activity;
	}

	public ResultHandler(MySettings settings) {
		this.settings = settings;
	}

	public ResultHandler(OrderDetail detail) {
		this.detail = detail;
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
		if (detail != null) {
			detail.cancelAll();
			OrderDetail.getRefreshList(detail).onRefreshComplete();
			if (msg.what == 0) {
				OrderDetail.handleResultStatic(detail, msg.arg1, (String) msg.obj);
			}
			return;
		}
		activity.cancelAll();
		TuanSearchResult.getRefreshList(activity).onRefreshComplete();
		TuanSearchResult.handleResponse(activity, msg.arg1, (String) msg.obj);
	}
}

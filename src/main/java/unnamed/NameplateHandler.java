package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome_Nameplate;

/** Replies of YzHome_Nameplate: ends the progress and the pull, then hands the reply on. */
public class NameplateHandler extends Handler {

	private final YzHome_Nameplate activity;

	public NameplateHandler(YzHome_Nameplate activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		YzHome_Nameplate.getListView(activity).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHome_Nameplate.handleResponseFor(activity, msg.arg1, (String) msg.obj);
		}
	}
}

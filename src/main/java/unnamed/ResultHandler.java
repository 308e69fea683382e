package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanSearchResult;

/** The search results' replies: ends the progress and the pull, then shows the reply. */
public class ResultHandler extends Handler {

	private final TuanSearchResult activity;

	public ResultHandler(TuanSearchResult activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		TuanSearchResult.getRefreshList(activity).onRefreshComplete();
		TuanSearchResult.handleResponse(activity, msg.arg1, (String) msg.obj);
	}
}

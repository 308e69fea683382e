package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome_Group;

/** Replies of the group-buy list: ends the progress and the pull, then hands the reply on. */
public class ResponseHandler extends Handler {

	private final YzHome_Group group;

	public ResponseHandler(YzHome_Group group) {
		this.group = group;
	}

	@Override
	public void handleMessage(Message msg) {
		group.cancelAll();
		YzHome_Group.getPullListView(group).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHome_Group.deliverResponse(group, msg.arg1, (String) msg.obj);
		} else {
			YzHome_Group.setLoadingMore(group, false);
		}
	}
}

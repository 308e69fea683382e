package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyMessage;

/**
 * Pull on the message list: loads page 1 again, replacing the list; later pages may follow again.
 */
public class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyMessage activity;

	public MessageRefreshListener(MyMessage activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		MyMessage.setPage(activity, 1);
		MyMessage.setLoadMore(activity, false);
		MyMessage.setHasNextPage(activity, true);
		activity.sendRequest(activity.handler, "shop.user.message.list", MyMessage.buildMessageListParams(activity), 0);
	}
}

package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.ui.MyMessage;

/**
 * Scrolled to the end of the message list: appends the next page of 10, once the current page
 * has arrived in full and while the server still has more.
 */
public class MessageScrollListener implements AbsListView.OnScrollListener {

	private final MyMessage activity;

	public MessageScrollListener(MyMessage activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
				|| MyMessage.isFirstLoad(activity) || !MyMessage.hasNextPage(activity)) {
			return;
		}
		int page = MyMessage.getPage(activity);
		if (MyMessage.getMessageList(activity).getData().size() < page * 10) {
			return;
		}
		MyMessage.setLoadMore(activity, true);
		MyMessage.setPage(activity, page + 1);
		activity.sendRequest(activity.handler, "shop.user.message.list", MyMessage.buildMessageListParams(activity), 0);
	}
}

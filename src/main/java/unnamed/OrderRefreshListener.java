/*
 * Resets TuanMyOrders' paging to the first page and sends the order-list request to its list
 * handler.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.lifetuan.TuanMyOrders;

/** Pulling the orders down loads the tab's first page again. */
public class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final TuanMyOrders activity;

	public OrderRefreshListener(TuanMyOrders activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		TuanMyOrders.setPage(activity, 1);
		TuanMyOrders.setLoadingMore(activity, false);
		// Setting requesting to true stops OrderScrollListener from asking for another page until
		// the flag is cleared.
		TuanMyOrders.setRequesting(activity, true);
		activity.sendRequest(activity.listHandler, "app.orderlist", TuanMyOrders.buildListParams(activity), 0);
	}
}

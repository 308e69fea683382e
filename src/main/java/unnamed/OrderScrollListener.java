/*
 * Pages TuanMyOrders' order list forward. When scrolling stops with the last row visible, it
 * raises the page, marks loading-more and requesting, and sends the list request to the list
 * handler.
 */
package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.lifetuan.TuanMyOrders;

/** Asks for the tab's next page when the list comes to rest on its last row. */
public class OrderScrollListener implements AbsListView.OnScrollListener {

	private final TuanMyOrders activity;

	public OrderScrollListener(TuanMyOrders activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All four conditions must hold: idle, last row visible, no request in flight, and more
		// pages available. The requesting check prevents asking for page 3 while page 2 is still
		// loading.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !TuanMyOrders.isRequesting(activity) && TuanMyOrders.hasMore(activity)) {
			// The page is raised before buildListParams is called; for example, page 2 becomes 3.
			TuanMyOrders.setPage(activity, TuanMyOrders.getPage(activity) + 1);
			TuanMyOrders.setLoadingMore(activity, true);
			TuanMyOrders.setRequesting(activity, true);
			activity.sendRequest(activity.listHandler, "app.orderlist", TuanMyOrders.buildListParams(activity), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

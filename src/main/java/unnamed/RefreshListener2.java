/*
 * Restarts the order list from its first page on a pull-down.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyOrder;

/** Pull-to-refresh of the order list: loads page 1 again. */
@SuppressWarnings("rawtypes")
public class RefreshListener2 implements PullToRefreshBase.OnRefreshListener {

	private final MyOrder myOrder;

	public RefreshListener2(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Both setters run before loadOrders, so the request it sends starts again from page 1
		// with appending off.
		MyOrder.setPage(myOrder, 1);
		MyOrder.setAppending(myOrder, false);
		MyOrder.loadOrders(myOrder);
	}
}

package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.ui.MyOrder;

/** Scrolling the order list: reaching the end loads the next page while there are more and none is loading. */
public class OrderScrollListener2 implements AbsListView.OnScrollListener {

	private final MyOrder myOrder;

	public OrderScrollListener2(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !MyOrder.isLoading(myOrder)
				&& MyOrder.hasMore(myOrder)) {
			MyOrder.setLoading(myOrder, true);
			MyOrder.setAppending(myOrder, true);
			MyOrder.setPage(myOrder, MyOrder.getPage(myOrder) + 1);
			MyOrder.loadOrders(myOrder);
		}
	}
}

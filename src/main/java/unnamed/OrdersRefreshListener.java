/*
 * Handles a pull-to-refresh on either order fragment by going back to page 1 and reloading it.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.fragment.MyOrder_Life;

/** Pull-to-refresh of an order list fragment: loads page 1 again. */
@SuppressWarnings("rawtypes")
public class OrdersRefreshListener implements PullToRefreshBase.OnRefreshListener {

	private MyOrder_Goods goods;
	private MyOrder_Life life;

	public OrdersRefreshListener(MyOrder_Goods goods) {
		this.goods = goods;
	}

	public OrdersRefreshListener(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Only the fragment given to the constructor is non-null, so a listener built with a life
		// fragment always takes the else branch. Both branches set the page and clear the
		// load-more flag before the fetch.
		if (goods != null) {
			MyOrder_Goods.setPage(goods, 1);
			MyOrder_Goods.setLoadingMore(goods, false);
			MyOrder_Goods.callFetchOrders(goods);
		} else {
			MyOrder_Life.setPage(life, 1);
			MyOrder_Life.setFoot(life, false);
			MyOrder_Life.accessLoadOrderList(life);
		}
	}
}

/*
 * Restarts the all-goods tab's paging on a pull-down and sends the goods request with request code
 * 0, the same code the scroll listener uses for its next pages.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.b2b.B2BItemGoods;

/**
 * Pull down on the all-goods tab: the first page again, in the current order.
 */
public class ItemGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final B2BItemGoods itemGoods;

	public ItemGoodsRefreshListener(B2BItemGoods itemGoods) {
		this.itemGoods = itemGoods;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// These resets come before the request is built. Setting hasMoreData again lets scroll
		// paging start over even after an earlier reply ended the list.
		B2BItemGoods.setPage(itemGoods, 1);
		B2BItemGoods.setLoadingMore(itemGoods, false);
		B2BItemGoods.setHasMoreData(itemGoods, true);
		itemGoods.sendRequest(itemGoods.handler, "shop.b2b.goodslist", B2BItemGoods.getProductParams(itemGoods), 0);
	}
}

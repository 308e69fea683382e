/*
 * Each pull re-sends the followed-shops request through the tab's handler as type 0. Unfollow
 * sends the same method name as type 1, so only the type separates their replies.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * Pull on the followed shops: loads them again.
 */
public class CollectShopRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyCollect_Shop shop;

	public CollectShopRefreshListener(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		shop.startSoapRequest(shop.handler, "shop.user.userCollectShop", MyCollect_Shop.getUserCollectParams(shop), 0);
	}
}

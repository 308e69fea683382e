package unnamed;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * The followed-shops tab's first load, posted once the tab shows.
 */
public class CollectShopDelayedLoad implements Runnable {

	private final MyCollect_Shop shop;

	public CollectShopDelayedLoad(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public void run() {
		MyCollect_Shop.callLoadCollects(shop);
		MyCollect_Shop.setFirstLoad(shop, false);
	}
}

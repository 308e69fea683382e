package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * A tap on a followed shop (row 0 is the pull header): asks the server which kind of shop it is
 * ("shop.b2b.check", request type 101); the tab then opens that shop's home.
 */
public class CollectShopItemClickListener implements AdapterView.OnItemClickListener {

	private final MyCollect_Shop shop;

	public CollectShopItemClickListener(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyCollect_Shop.setSelectedShopId(shop, MyCollect_Shop.getCollectList(shop).getData().get(position - 1)
				.getShop_id());
		MyCollect_Shop.callShowLoading(shop);
		shop.startSoapRequest(shop.handler, "shop.b2b.check", MyCollect_Shop.getShopParams(shop), 101);
	}
}

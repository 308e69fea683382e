package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.YzShop;

/** A preferred shop: the server says which kind of shop home it has (code 101), then it opens. */
public class ShopItemClickListener implements AdapterView.OnItemClickListener {

	private final YzShop shop;

	public ShopItemClickListener(YzShop shop) {
		this.shop = shop;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YzShop.setShopId(shop, YzShop.getShopItems(shop).getData().get(position).getId());
		YzShop.reloadItems(shop);
		shop.sendRequest(shop.handler, "shop.b2b.check", YzShop.getShopParams(shop), 101);
	}
}

package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * A long press on a followed shop (row 0 is the pull header): asks whether to unfollow it.
 */
public class CollectShopItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final MyCollect_Shop shop;

	public CollectShopItemLongClickListener(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		MyCollect_Shop.setPosition(shop, position - 1);
		MyCollect_Shop.setShopId(shop, MyCollect_Shop.getCollectList(shop).getData().get(position - 1).getShop_id());
		MyCollect_Shop.callShowCancelDialog(shop);
		return true;
	}
}

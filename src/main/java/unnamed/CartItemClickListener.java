/*
 * Opens YzGoodsInfo for a tapped row of the flat cart, passing type "0" and the goods id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.domain.CartInfoGoods;
import com.seltaza.android.ui.YzCartManager;
import com.seltaza.android.ui.YzGoodsInfo;

/** A goods row of the cart (not the footer): opens that goods. */
public class CartItemClickListener implements AdapterView.OnItemClickListener {

	private final YzCartManager manager;

	public CartItemClickListener(YzCartManager manager) {
		this.manager = manager;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any position at or past the list size, such as the footer, opens nothing. The list is
		// read fresh on each tap.
		if (position >= YzCartManager.accessCartInfoList(manager).getData().size()) {
			return;
		}
		CartInfoGoods goods = YzCartManager.accessCartInfoList(manager).getData().get(position);
		Intent intent = new Intent(manager, YzGoodsInfo.class);
		// Unlike the cart tab's child listener, no shop id is passed here.
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", String.valueOf(goods.getGoods_id()));
		manager.startActivity(intent);
	}
}

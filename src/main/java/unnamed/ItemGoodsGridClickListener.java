/*
 * Maps a tapped cell's position into the all-goods tab's product list and starts that good's
 * detail screen, passing its goods and shop ids as strings.
 */
package unnamed;

import android.view.View;

import com.seltaza.android.b2b.B2BItemGoods;
import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.domain.B2BProductInfo;

/**
 * A tap on a goods cell of the all-goods tab opens that good.
 */
public class ItemGoodsGridClickListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final B2BItemGoods itemGoods;

	public ItemGoodsGridClickListener(B2BItemGoods itemGoods) {
		this.itemGoods = itemGoods;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes the product data directly; ItemGoodsItemClickListener takes one off
		// its row position first to skip the pull header.
		B2BProductInfo product = B2BItemGoods.getProductList(itemGoods).getData().get(position);
		itemGoods.startActivity(B2BProductDetailActivity.goodsIntent(itemGoods,
				String.valueOf(product.getGoods_id()), String.valueOf(product.getShop_id())));
	}
}

/*
 * Maps a tapped cell's position into the category tab's product list and starts that good's detail
 * screen, passing its goods and shop ids as strings.
 */
package unnamed;

import android.view.View;

import com.seltaza.android.b2b.B2BItemClass;
import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.domain.B2BProductInfo;

/**
 * A tap on a goods cell of the category tab opens that good.
 */
public class ItemClassGridClickListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final B2BItemClass itemClass;

	public ItemClassGridClickListener(B2BItemClass itemClass) {
		this.itemClass = itemClass;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes the product data directly; ItemClassItemClickListener passes its
		// row positions through unchanged because its list has no header row.
		B2BProductInfo product = B2BItemClass.getProductList(itemClass).getData().get(position);
		itemClass.startActivity(B2BProductDetailActivity.goodsIntent(itemClass,
				String.valueOf(product.getGoods_id()), String.valueOf(product.getShop_id())));
	}
}

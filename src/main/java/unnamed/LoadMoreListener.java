package unnamed;

import android.view.View;

import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.domain.B2BProductInfo;

/**
 * A tap on a grid cell: opens that good of the product list (B2BProductListActivity).
 */
public class LoadMoreListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final B2BProductListActivity productList;

	public LoadMoreListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	@Override
	public void onItemClick(View view, int position) {
		B2BProductInfo product = B2BProductListActivity.getProductInfoList(productList).getData().get(position);
		productList.startActivity(B2BProductDetailActivity.goodsIntent(productList,
				String.valueOf(product.getGoods_id()), String.valueOf(product.getShop_id())));
	}
}

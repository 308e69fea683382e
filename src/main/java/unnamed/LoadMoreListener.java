package unnamed;

import android.view.View;

import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.b2b.YzB2BCuxiaoDetail;
import com.seltaza.android.domain.B2BProductInfo;
import com.seltaza.android.domain.PromotionInfoGoods;

/**
 * A tap on a grid cell: opens that good of the product list (B2BProductListActivity) or of the
 * shop topic (YzB2BCuxiaoDetail; its goods carry their shop, else the topic's shop).
 */
public class LoadMoreListener implements LoadMoreAdapter.OnGridItemClickListener {

	private B2BProductListActivity productList;
	private YzB2BCuxiaoDetail topic;

	public LoadMoreListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	public LoadMoreListener(YzB2BCuxiaoDetail topic) {
		this.topic = topic;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (productList != null) {
			B2BProductInfo product = B2BProductListActivity.getProductInfoList(productList).getData().get(position);
			productList.startActivity(B2BProductDetailActivity.goodsIntent(productList,
					String.valueOf(product.getGoods_id()), String.valueOf(product.getShop_id())));
		} else {
			PromotionInfoGoods goods = YzB2BCuxiaoDetail.getPromotionInfoList(topic).getData().getGoods().get(position);
			String shopId = goods.getShop_id() != null ? goods.getShop_id()
					: String.valueOf(YzB2BCuxiaoDetail.getShopId(topic));
			topic.startActivity(B2BProductDetailActivity.goodsIntent(topic, goods.getGoods_id(), shopId));
		}
	}
}

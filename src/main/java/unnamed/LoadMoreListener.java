package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.b2b.YzB2BCuxiaoDetail;
import com.seltaza.android.domain.B2BProductInfo;
import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.domain.CommodityInfo;
import com.seltaza.android.domain.PromotionInfoGoods;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A tap on a grid cell opens its goods: the goods list's (CommodityList), the B2B product list's
 * (B2BProductListActivity) or the shop topic's (YzB2BCuxiaoDetail; its goods carry their shop, else
 * the topic's shop). loadMore fetches the goods list's next page when the last reply said there is one
 * and no page is loading.
 */
public class LoadMoreListener implements LoadMoreAdapter.OnGridItemClickListener {

	private CommodityList list;
	private B2BProductListActivity productList;
	private YzB2BCuxiaoDetail topic;

	public LoadMoreListener(CommodityList list) {
		this.list = list;
	}

	public LoadMoreListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	public LoadMoreListener(YzB2BCuxiaoDetail topic) {
		this.topic = topic;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (list != null) {
			CommodityGoods goods = CommodityList.getGoodsInfo(list).getData().getGoods().get(position);
			Intent intent = new Intent(list, YzGoodsInfoTest.class);
			intent.putExtra("type", "0");
			intent.putExtra("goods_id", goods.getGoods_id());
			intent.putExtra("shop_id", goods.getShop_id());
			list.startActivity(intent);
		} else if (productList != null) {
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

	public static void loadMore(CommodityList list) {
		CommodityInfo info = CommodityList.getGoodsInfo(list) == null ? null : CommodityList.getGoodsInfo(list).getData();
		if (info != null && info.getHasnext() == 1 && CommodityList.isNeedReload(list)) {
			CommodityList.setNeedReload(list, false);
			CommodityList.setLoadingFooter(list, true);
			CommodityList.setPageNumber(list, CommodityList.getPageNumber(list) + 1);
			CommodityList.reloadGoods(list);
		}
	}
}

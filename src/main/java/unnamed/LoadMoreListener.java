package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.domain.CommodityInfo;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * The goods grid's listener: a cell opens its goods; loadMore fetches the next page when the
 * last reply said there is one and no page is loading.
 */
public class LoadMoreListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final CommodityList list;

	public LoadMoreListener(CommodityList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(View view, int position) {
		CommodityGoods goods = CommodityList.getGoodsInfo(list).getData().getGoods().get(position);
		Intent intent = new Intent(list, YzGoodsInfoTest.class);
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", goods.getGoods_id());
		intent.putExtra("shop_id", goods.getShop_id());
		list.startActivity(intent);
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

/*
 * Maps a tapped grid cell to the promotion goods at that position and opens GoodsDetail with its
 * goods id, shop id and name.
 */
package unnamed;

import android.view.View;

import com.seltaza.android.domain.PromotionInfoGoods;
import com.seltaza.android.ui.YzHome_SaleGoods;

/** A goods cell of the promotion opens its goods detail. */
public class SaleGoodsItemClickListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzHome_SaleGoods activity;

	public SaleGoodsItemClickListener(YzHome_SaleGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes straight into the reply's goods list, with no offset.
		PromotionInfoGoods goods = YzHome_SaleGoods.getPromotionInfo(activity).getData().getGoods().get(position);
		GoodsDetail.open(activity, goods.getGoods_id(), goods.getShop_id(), goods.getGoods_name());
	}
}

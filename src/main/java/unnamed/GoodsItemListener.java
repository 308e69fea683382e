/*
 * Opens the goods detail for a tapped cell of a promotion's goods grid. The goods is looked up by
 * position in the promotion data held by YzCuxiaoDetail, and its id, shop id and name are passed
 * to GoodsDetail.open.
 */
package unnamed;

import android.view.View;

import com.seltaza.android.domain.PromotionInfoGoods;
import com.seltaza.android.ui.YzCuxiaoDetail;

/** A goods cell of the promotion opens its goods detail. */
public class GoodsItemListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzCuxiaoDetail activity;

	public GoodsItemListener(YzCuxiaoDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position is used directly as the index into the promotion's goods, with no header
		// offset.
		PromotionInfoGoods goods = YzCuxiaoDetail.getPromotionInfo(activity).getData().getGoods().get(position);
		GoodsDetail.open(activity, goods.getGoods_id(), goods.getShop_id(), goods.getGoods_name());
	}
}

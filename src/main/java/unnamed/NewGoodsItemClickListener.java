/*
 * Opens the goods detail for a tapped cell of the new-goods grid, looking the item up in
 * YzHome_NewGoods' list.
 */
package unnamed;

import android.view.View;

import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.ui.YzHome_NewGoods;

/** A cell opens its goods detail. */
public class NewGoodsItemClickListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzHome_NewGoods activity;

	public NewGoodsItemClickListener(YzHome_NewGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position is used directly as the data index; no header count is subtracted.
		CommodityGoods item = YzHome_NewGoods.getNewGoodsList(activity).getData().get(position);
		GoodsDetail.open(activity, item.getGoods_id(), item.getShop_id(), item.getGoods_name());
	}
}

/*
 * Looks up the tapped position in the screen's GroupInfoList and opens GoodsDetail with that
 * item's goods id, shop id and name.
 */
package unnamed;

import android.view.View;

import com.seltaza.android.domain.GroupInfo;
import com.seltaza.android.ui.YzHome_Mobile;

/** A cell opens its goods detail. */
public class MobileItemClickListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzHome_Mobile activity;

	public MobileItemClickListener(YzHome_Mobile activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes the data list directly, with no header offset.
		GroupInfo item = YzHome_Mobile.getGroupInfoList(activity).getData().get(position);
		GoodsDetail.open(activity, item.getGoods_id(), item.getShop_id(), item.getGoods_name());
	}
}

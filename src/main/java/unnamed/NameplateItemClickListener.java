/*
 * Maps a tapped row of the brand-sale list to its NameplateInfo and opens that goods' detail
 * screen through GoodsDetail.open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.domain.NameplateInfo;
import com.seltaza.android.ui.YzHome_Nameplate;

/** A brand-sale row opens its goods detail. */
public class NameplateItemClickListener implements AdapterView.OnItemClickListener {

	private final YzHome_Nameplate activity;

	public NameplateItemClickListener(YzHome_Nameplate activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ListView counts header rows in position, so they are subtracted before indexing the
		// data; with one header, position 1 gives index 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		NameplateInfo info = YzHome_Nameplate.getNameplateInfoList(activity).getData().get(index);
		GoodsDetail.open(activity, info.getGoods_id(), info.getShop_id(), info.getGoods_name());
	}
}

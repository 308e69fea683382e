/*
 * Opens the goods detail for a tapped group-buy row. The position minus the list's header rows
 * indexes the group data of YzHome_Group, and the deal's goods id, shop id and name go to
 * GoodsDetail.open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.domain.GroupInfo;
import com.seltaza.android.ui.YzHome_Group;

/** A group-buy row opens its goods detail. */
public class GroupItemClickListener implements AdapterView.OnItemClickListener {

	private final YzHome_Group group;

	public GroupItemClickListener(YzHome_Group group) {
		this.group = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header row, a tap at position 1 maps to deal 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		GroupInfo info = YzHome_Group.getGroupInfoList(group).getData().get(index);
		GoodsDetail.open(group, info.getGoods_id(), info.getShop_id(), info.getGoods_name());
	}
}

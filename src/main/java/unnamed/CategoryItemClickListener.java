package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.YzHome_Group;

/**
 * A category picked in the group-buy popup: "全部" (id 0) shows the plain list again, another
 * category shows its first page of group buys.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private final YzHome_Group group;

	public CategoryItemClickListener(YzHome_Group group) {
		this.group = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YzHome_Group.dismissPopup(group);
		YzHome_Group.setSelectedCategory(group, position);
		YzHome_Group.setSearching(group, false);
		YzHome_Group.setHasMore(group, true);
		YzHome_Group.showLoading(group);
		int catId = YzHome_Group.getCategoryList(group).getData().get(position).getC_id();
		if (catId == 0) {
			YzHome_Group.setSelectedCategory(group, -1);
			YzHome_Group.setPage(group, 1);
			YzHome_Group.requestGroups(group);
		} else {
			YzHome_Group.setCategoryLoaded(group, false);
			YzHome_Group.setCategoryPage(group, 1);
			group.sendRequest(group.handler, "shop.util.groupbuycat", YzHome_Group.getCategoryParams(group, catId), 2);
		}
	}
}

package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzCategory;
import com.seltaza.android.ui.YzHome_Group;

/**
 * A category picked. In the group-buy popup (YzHome_Group): "全部" (id 0) shows the plain list
 * again, another category shows its first page of group buys. In the category grid (YzCategory):
 * the goods list of that category opens.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private final YzHome_Group group;
	private final YzCategory category;

	public CategoryItemClickListener(YzHome_Group group) {
		this.group = group;
		this.category = null;
	}

	public CategoryItemClickListener(YzCategory category) {
		this.group = null;
		this.category = category;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (category != null) {
			CategoryInfo info = YzCategory.getCategoryInfoList(category).getData().get(position);
			Intent intent = new Intent(category, CommodityList.class);
			intent.putExtra("sort_id", info.getSort_id());
			intent.putExtra("sort_name", info.getSort_name());
			category.startActivity(intent);
			return;
		}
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

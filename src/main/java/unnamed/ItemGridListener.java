/*
 * Opens CommodityList for the tapped sub-category cell of the category screen and passes the
 * cell's sort id and name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzCategoryBate;

/**
 * A sub-category cell of the category tab opens its goods list.
 */
public class ItemGridListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzCategoryBate activity;

	public ItemGridListener(YzCategoryBate activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position is the item's index in the sub-category data, because LoadMoreAdapter hands
		// out item positions rather than grid row numbers.
		CategoryInfo item = YzCategoryBate.getItemInfoList(activity).getData().get(position);
		Intent intent = new Intent(activity, CommodityList.class);
		intent.putExtra("sort_id", item.getSort_id());
		intent.putExtra("sort_name", item.getSort_name());
		activity.startActivity(intent);
	}
}

package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzCategoryBate;

/** A sub-category cell opens the goods list of that sub-category. */
public class ItemGridListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzCategoryBate category;

	public ItemGridListener(YzCategoryBate category) {
		this.category = category;
	}

	@Override
	public void onItemClick(View view, int position) {
		CategoryInfo info = YzCategoryBate.getItemInfoList(category).getData().get(position);
		Intent intent = new Intent(category, CommodityList.class);
		intent.putExtra("sort_id", info.getSort_id());
		intent.putExtra("sort_name", info.getSort_name());
		category.startActivity(intent);
	}
}

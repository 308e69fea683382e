package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzCategory;

/** A category cell opens the goods list of that category. */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private final YzCategory category;

	public CategoryItemClickListener(YzCategory category) {
		this.category = category;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CategoryInfo info = YzCategory.getCategoryInfoList(category).getData().get(position);
		Intent intent = new Intent(category, CommodityList.class);
		intent.putExtra("sort_id", info.getSort_id());
		intent.putExtra("sort_name", info.getSort_name());
		category.startActivity(intent);
	}
}

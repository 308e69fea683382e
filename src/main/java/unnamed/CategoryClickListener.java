package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.YzCategoryBate;

/** A top-level category picked: highlighted, and its sub-categories are loaded. */
public class CategoryClickListener implements AdapterView.OnItemClickListener {

	private final YzCategoryBate category;

	public CategoryClickListener(YzCategoryBate category) {
		this.category = category;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YzCategoryBate.setSelectedPosition(category, position);
		YzCategoryBate.getCateAdapter(category).notifyDataSetChanged();
		YzCategoryBate.setSortId(category, YzCategoryBate.getCategoryInfoList(category).getData().get(position).getSort_id());
		YzCategoryBate.reloadItems(category);
	}
}

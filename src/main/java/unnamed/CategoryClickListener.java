package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BItemClass;
import com.seltaza.android.ui.YzCategoryBate;

/**
 * A top-level category picked (YzCategoryBate): highlighted, and its sub-categories are loaded.
 * A tap on a category of the B2B category tab (B2BItemClass): that category becomes the selected one
 * and its first page of goods is asked for (request code 1).
 */
public class CategoryClickListener implements AdapterView.OnItemClickListener {

	private YzCategoryBate category;
	private B2BItemClass itemClass;

	public CategoryClickListener(YzCategoryBate category) {
		this.category = category;
	}

	public CategoryClickListener(B2BItemClass itemClass) {
		this.itemClass = itemClass;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClass != null) {
			B2BItemClass.setCategoryId(itemClass, B2BItemClass.getCategoryList(itemClass).getData().get(position).getId());
			B2BItemClass.setPage(itemClass, 1);
			B2BItemClass.setLoadingMore(itemClass, false);
			B2BItemClass.loadProducts(itemClass);
			itemClass.sendRequest(itemClass.handler, "shop.b2b.goodslist", B2BItemClass.getProductParams(itemClass), 1);
			B2BItemClass.getCategoryAdapter(itemClass).notifyDataSetChanged();
			return;
		}
		YzCategoryBate.setSelectedPosition(category, position);
		YzCategoryBate.getCateAdapter(category).notifyDataSetChanged();
		YzCategoryBate.setSortId(category, YzCategoryBate.getCategoryInfoList(category).getData().get(position).getSort_id());
		YzCategoryBate.reloadItems(category);
	}
}

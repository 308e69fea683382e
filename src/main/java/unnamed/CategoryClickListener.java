package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BItemClass;

/**
 * A tap on a category of the category tab: that category becomes the selected one and its first
 * page of goods is asked for (request code 1).
 */
public class CategoryClickListener implements AdapterView.OnItemClickListener {

	private final B2BItemClass itemClass;

	public CategoryClickListener(B2BItemClass itemClass) {
		this.itemClass = itemClass;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		B2BItemClass.setCategoryId(itemClass, B2BItemClass.getCategoryList(itemClass).getData().get(position).getId());
		B2BItemClass.setPage(itemClass, 1);
		B2BItemClass.setLoadingMore(itemClass, false);
		B2BItemClass.loadProducts(itemClass);
		itemClass.sendRequest(itemClass.handler, "shop.b2b.goodslist", B2BItemClass.getProductParams(itemClass), 1);
		B2BItemClass.getCategoryAdapter(itemClass).notifyDataSetChanged();
	}
}

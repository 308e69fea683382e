/*
 * Draws category rows as single TextViews for two screens. With a B2BItemClass it shows that tab's
 * B2BHomeCategory list; otherwise it shows a YzCategoryBate's CategoryInfoList. rows() gives
 * RowsAdapter whichever list is in use, and getView gives the selected row its own background and
 * text colours.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.b2b.B2BItemClass;
import com.seltaza.android.domain.B2BHomeCategory;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategoryBate;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level categories, one row each; the chosen one is highlighted (YzCategoryBate). The B2B
 * category tab's categories by name (B2BItemClass); the selected one (the tab's current category)
 * stands out.
 */
public class CategoryListAdapter extends RowsAdapter {

	private YzCategoryBate category;
	private CategoryInfoList list;
	/**
	 * Set only by the B2B constructor; rows() and getView test it for null to choose the list, the
	 * layout and how selection is judged.
	 */
	private B2BItemClass itemClass;
	private ArrayList<B2BHomeCategory> categories;

	public CategoryListAdapter(YzCategoryBate category, CategoryInfoList list) {
		this.category = category;
		this.list = list;
	}

	public CategoryListAdapter(B2BItemClass itemClass, ArrayList<B2BHomeCategory> categories) {
		this.itemClass = itemClass;
		this.categories = categories;
	}

	@Override
	List<?> rows() {
		return itemClass != null ? categories : list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (itemClass != null) {
			TextView row = (TextView) row(itemClass, R.layout.b2b_item_category, convertView, parent);
			B2BHomeCategory b2bCategory = categories.get(position);
			// Selection is by identity here: a row stands out when its category id equals the
			// tab's current id, e.g. ids 3, 7, 9 with current id 7 highlight the second row.
			boolean selected = b2bCategory.getId() == itemClass.getCategoryId();
			row.setText(b2bCategory.getSort_name());
			row.setBackgroundColor(itemClass.getResources().getColor(selected ? R.color.b2b_selected_bg : R.color.b2b_normal_bg));
			row.setTextColor(itemClass.getResources().getColor(selected ? R.color.b2b_shup_var_money : R.color.gray));
			return row;
		}
		TextView text = (TextView) row(category, R.layout.yz_item_category_row, convertView, parent);
		text.setText(list.getData().get(position).getSort_name());
		// Selection is by position here: the row whose index equals YzCategoryBate's selected
		// position, e.g. 2, gets the selected background and the price colour.
		boolean chosen = position == YzCategoryBate.getSelectedPosition(category);
		text.setBackgroundResource(chosen ? R.color.category_row_selected : R.color.yz_main_bg);
		text.setTextColor(category.getResources().getColor(chosen ? R.color.goods_price_color : R.color.black_color));
		return text;
	}
}

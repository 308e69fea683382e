package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategoryBate;

import java.util.List;

/** The top-level categories, one row each; the chosen one is highlighted. */
public class CategoryListAdapter extends RowsAdapter {

	private final YzCategoryBate category;
	private final CategoryInfoList list;

	public CategoryListAdapter(YzCategoryBate category, CategoryInfoList list) {
		this.category = category;
		this.list = list;
	}

	@Override
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) row(category, R.layout.yz_item_category_row, convertView, parent);
		text.setText(list.getData().get(position).getSort_name());
		boolean chosen = position == YzCategoryBate.getSelectedPosition(category);
		text.setBackgroundResource(chosen ? R.color.category_row_selected : R.color.yz_main_bg);
		text.setTextColor(category.getResources().getColor(chosen ? R.color.goods_price_color : R.color.black_color));
		return text;
	}
}

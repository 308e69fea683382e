/*
 * Builds one sub-category cell per entry of a CategoryInfoList for the category screen: the brand
 * logo loaded through FinalBitmap, and the sort name. rows() gives RowsAdapter the same list that
 * getView indexes, so positions from the base line up with this data.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategoryBate;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * A cell per sub-category of the category tab: its logo and name.
 */
public class ItemListAdapter extends RowsAdapter {

	private final YzCategoryBate activity;
	private final FinalBitmap bitmapLoader;
	private final CategoryInfoList items;

	public ItemListAdapter(YzCategoryBate activity, FinalBitmap bitmapLoader, CategoryInfoList items) {
		this.activity = activity;
		this.bitmapLoader = bitmapLoader;
		this.items = items;
	}

	@Override
	List<?> rows() {
		return items.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// row() gets the cell layout and any recycled view. Both the logo and the name are set
		// below, so a reused cell does not keep the previous sub-category's content.
		View cell = row(activity, R.layout.tabs_item_sub_category, convertView, parent);
		CategoryInfo item = items.getData().get(position);
		// FinalBitmap loads the logo into the cell's image view, which may be filled in after
		// getView has returned.
		bitmapLoader.display((ImageView) cell.findViewById(R.id.sub_category_logo), item.getBrand_logo());
		((TextView) cell.findViewById(R.id.sub_category_name)).setText(item.getSort_name());
		return cell;
	}
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.ui.YzCategoryBate;

import net.tsz.afinal.FinalBitmap;

/**
 * A cell per sub-category of the category tab: its logo and name.
 */
public class ItemListAdapter extends BaseAdapter {

	private final YzCategoryBate activity;
	private final FinalBitmap bitmapLoader;
	private final CategoryInfoList items;

	public ItemListAdapter(YzCategoryBate activity, FinalBitmap bitmapLoader, CategoryInfoList items) {
		this.activity = activity;
		this.bitmapLoader = bitmapLoader;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return items.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.tabs_item_sub_category, parent, false);
		CategoryInfo item = items.getData().get(position);
		bitmapLoader.display((ImageView) cell.findViewById(R.id.sub_category_logo), item.getBrand_logo());
		((TextView) cell.findViewById(R.id.sub_category_name)).setText(item.getSort_name());
		return cell;
	}
}

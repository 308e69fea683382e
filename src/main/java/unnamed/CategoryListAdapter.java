package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.b2b.B2BItemClass;
import com.seltaza.android.domain.B2BHomeCategory;

import java.util.ArrayList;

/**
 * The category tab's categories by name; the selected one (the tab's current category) stands out.
 */
public class CategoryListAdapter extends BaseAdapter {

	private final Context context;
	private final B2BItemClass itemClass;
	private final ArrayList<B2BHomeCategory> categories;

	public CategoryListAdapter(B2BItemClass itemClass, ArrayList<B2BHomeCategory> categories) {
		this.context = itemClass;
		this.itemClass = itemClass;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.b2b_item_category, parent, false));
		B2BHomeCategory category = categories.get(position);
		boolean selected = category.getId() == itemClass.shareToWeChat();
		row.setText(category.getSort_name());
		row.setBackgroundColor(context.getResources().getColor(selected ? R.color.b2b_selected_bg : R.color.b2b_normal_bg));
		row.setTextColor(context.getResources().getColor(selected ? R.color.b2b_shup_var_money : R.color.gray));
		return row;
	}
}

/*
 * Presents the category tree as groups and children for an expandable list, with each row a single
 * text view showing a name. Group and child rows share one layout and one helper. They are told
 * apart only by left padding: 12dp for a category and 32dp for a sub-category, converted to pixels
 * for the device.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.B2BHomeCategory;

import java.util.ArrayList;

/**
 * A shop's categories (groups) with their sub-categories (children), by name.
 */
public class B2BCategoryAdapter extends ExpandableAdapter {

	private final Context context;
	/**
	 * Held by reference. Each entry's getChilds() must be non-null, since the child count and
	 * child lookups read it directly.
	 */
	private final ArrayList<B2BHomeCategory> categories;

	public B2BCategoryAdapter(Context context, ArrayList<B2BHomeCategory> categories) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return categories.get(groupPosition).getChilds().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getChilds().get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(convertView, parent, categories.get(groupPosition).getSort_name(), 12);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return row(convertView, parent, categories.get(groupPosition).getChilds().get(childPosition).getSort_name(), 32);
	}

	/**
	 * Text and padding are set on every call, so a recycled group row reused as a child row gets
	 * the deeper indent.
	 */
	private View row(View convertView, ViewGroup parent, String name, int indentDp) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.b2b_item_category, parent, false));
		row.setText(name);
		row.setPadding(CommonUtils.dip2px(context, indentDp), 0, 0, 0);
		return row;
	}
}

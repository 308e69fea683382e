/*
 * Lists the group-buy categories for a popup, one text row per category name. One row is
 * highlighted by its selected state and background color; the caller picks that row with
 * setSelectedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GroupCategory;

import java.util.List;

/** The group-buy categories of the popup; the selected one (-1 = none) is highlighted. */
public class GroupCategoryAdapter extends ItemAdapter<GroupCategory> {

	/**
	 * Starts at -1 so that no position matches and no row is highlighted.
	 */
	private int selected = -1;

	public GroupCategoryAdapter(Context context, List<GroupCategory> categories) {
		super(context, null, categories);
	}

	/**
	 * Only stores the position; nothing here redraws the rows.
	 */
	public void setSelectedPosition(int position) {
		selected = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) row(R.layout.yz_item_group_category, convertView, parent);
		view.setText(items.get(position).getC_name());
		// Both the selected state and the background are set on every bind, so a recycled row that
		// was highlighted is reset when it shows another category.
		view.setSelected(position == selected);
		view.setBackgroundColor(context.getResources().getColor(
				position == selected ? R.color.home_selected_color : R.color.home_back_color));
		return view;
	}
}

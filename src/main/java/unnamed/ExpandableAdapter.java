package unnamed;

import android.widget.BaseExpandableListAdapter;

/**
 * What the expandable lists' adapters share: ids by position, no stable ids, every child selectable;
 * and, for those that are also a ListAdapter (CartAdapter, CategoryAdapter), one kind of enabled row.
 */
abstract class ExpandableAdapter extends BaseExpandableListAdapter {

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public boolean isEnabled(int position) {
		return true;
	}
}

package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;

/**
 * Shows a wrapped expandable adapter's children as a grid: each child row holds the given number
 * of the group's children. A click on a cell, or on a button inside it, is passed to the listener
 * with the view clicked and the child's group and position.
 */
public class ExpandableWrapperAdapter<T extends ExpandableListAdapter> extends BaseExpandableListAdapter {

	/** Told which child was clicked, and through which view (the cell or a button in it). */
	public interface OnCellClickListener {
		void onCellClick(View view, int groupPosition, int childPosition);
	}

	private final Context context;
	private final T adapter;
	private int columns = 1;
	private OnCellClickListener listener;

	public ExpandableWrapperAdapter(Context context, T adapter) {
		this.context = context;
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	public T getAdapter() {
		return adapter;
	}

	public void setMode(int count) {
		columns = Math.max(1, count);
		notifyDataSetChanged();
	}

	public void setListener(OnCellClickListener cellListener) {
		listener = cellListener;
	}

	@Override
	public int getGroupCount() {
		return adapter.getGroupCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return (adapter.getChildrenCount(groupPosition) + columns - 1) / columns;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return adapter.getGroup(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int row) {
		return adapter.getChild(groupPosition, row * columns);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int row) {
		return row;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int row, boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout line = new LinearLayout(context);
		line.setOrientation(LinearLayout.HORIZONTAL);
		int count = adapter.getChildrenCount(groupPosition);
		for (int column = 0; column < columns; column++) {
			int child = row * columns + column;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			if (child >= count) {
				line.addView(new View(context), params);
				continue;
			}
			View cell = adapter.getChildView(groupPosition, child, child == count - 1, null, line);
			listen(cell, groupPosition, child, true);
			line.addView(cell, params);
		}
		return line;
	}

	/** The cell and the clickable views inside it (buttons) report to the listener. */
	private void listen(View view, final int groupPosition, final int child, boolean cell) {
		if (cell || view.isClickable()) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCellClick(v, groupPosition, child);
					}
				}
			});
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				listen(((ViewGroup) view).getChildAt(i), groupPosition, child, false);
			}
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int row) {
		return true;
	}
}

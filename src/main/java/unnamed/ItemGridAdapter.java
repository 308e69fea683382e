package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * Lays the wrapped adapter's cells in rows of setColumnCount cells inside a ListView, telling
 * setItemListener's listener which cell was tapped: the grid of LoadMoreAdapter.
 */
public class ItemGridAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	public ItemGridAdapter(Context context, int width, T adapter) {
		super(context, adapter);
	}
}

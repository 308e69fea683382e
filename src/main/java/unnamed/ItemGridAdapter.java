package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * The category tab's sub-categories in rows of cells (LoadMoreAdapter's grid); a tap on a cell
 * goes to the item listener with the sub-category's position.
 */
public class ItemGridAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	public ItemGridAdapter(Context context, int width, T adapter) {
		super(context, adapter);
	}
}

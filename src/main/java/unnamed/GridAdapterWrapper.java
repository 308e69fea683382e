package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * LoadMoreAdapter's grid rows under the name the category tab uses; the width is the list's
 * (cells share the row by weight).
 */
public class GridAdapterWrapper<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	public GridAdapterWrapper(Context context, int width, T adapter) {
		super(context, adapter);
	}
}

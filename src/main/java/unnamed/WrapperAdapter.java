package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * LoadMoreAdapter's grid rows under the name the market home tab uses; a tap on a cell goes to the
 * ItemClickListener with the item's position.
 */
public class WrapperAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	public WrapperAdapter(Context context, int width, T adapter) {
		super(context, adapter);
	}

	public void setItemClickListener(ItemClickListener listener) {
		setOnGridItemClickListener(listener);
	}
}

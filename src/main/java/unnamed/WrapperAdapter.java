package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * LoadMoreAdapter's grid rows under the name the home tab and a market's home tab use; a tap on a
 * cell goes to the given listener (an ItemClickListener for the market) with the item's position.
 */
public class WrapperAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	public WrapperAdapter(Context context, int width, T adapter) {
		super(context, adapter);
	}

	public void setOnItemClickListener(OnGridItemClickListener listener) {
		setOnGridItemClickListener(listener);
	}

	public void setItemClickListener(ItemClickListener listener) {
		setOnGridItemClickListener(listener);
	}
}

package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

/** LoadMoreAdapter's grid rows under the name the home tab uses. */
public class WrapperAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	public WrapperAdapter(Context context, int width, T adapter) {
		super(context, adapter);
	}

	public void setOnItemClickListener(OnGridItemClickListener listener) {
		setOnGridItemClickListener(listener);
	}
}

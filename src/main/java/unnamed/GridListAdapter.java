package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * LoadMoreAdapter's grid rows under the name the merchant shop home uses; a tap on a cell goes to
 * the OnGridItemListener with the cell and its item.
 */
public class GridListAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	private final T adapter;

	public GridListAdapter(Context context, int width, T adapter) {
		super(context, adapter);
		this.adapter = adapter;
	}

	public void setOnItemListener(final OnGridItemListener listener) {
		setOnGridItemClickListener(new OnGridItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				listener.onItemClick(view, adapter.getItem(position));
			}
		});
	}
}

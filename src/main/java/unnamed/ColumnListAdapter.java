package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * LoadMoreAdapter's grid rows under the name YzB2BHomeActivity_2 uses; a tap on a cell goes to the
 * OnItemActionListener with the cell's item.
 */
public class ColumnListAdapter<T extends BaseAdapter> extends LoadMoreAdapter<T> {

	private final T adapter;

	public ColumnListAdapter(Context context, int width, T adapter) {
		super(context, adapter);
		this.adapter = adapter;
	}

	public void setOnItemActionListener(final OnItemActionListener listener) {
		setOnGridItemClickListener(new OnGridItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				listener.onItemClick(new ItemHolder(adapter.getItem(position)), false);
			}
		});
	}
}

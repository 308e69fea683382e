package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * What the account screens' own list adapters share: the rows of a list, each shown in a view of
 * one layout that the subclass fills.
 */
abstract class RowAdapter<T> extends BaseAdapter {

	protected final Context context;
	private final int layout;
	private List<T> rows;

	RowAdapter(Context context, int layout, List<T> rows) {
		this.context = context;
		this.layout = layout;
		this.rows = rows;
	}

	/** Shows other rows (or the same list, changed). */
	void setRows(List<T> rows) {
		this.rows = rows;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public T getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		bind(convertView, getItem(position));
		return convertView;
	}

	/** Fills a row's view with the item. */
	abstract void bind(View row, T item);

	static void setText(View row, int id, CharSequence text) {
		((TextView) row.findViewById(id)).setText(text);
	}
}

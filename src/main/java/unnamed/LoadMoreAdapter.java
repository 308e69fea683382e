/*
 * Turns a flat adapter into grid rows for a ListView. Row r holds items r*columns through
 * r*columns+columns-1, and each cell is built by the wrapped adapter and given an equal share of
 * the row's width. The observer means the wrapped adapter's notifications also refresh the rows.
 * The click listener is read at tap time, so it can be set after rows have been built.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Shows a wrapped adapter's items as a grid inside a ListView: each row holds the given number
 * of columns. A click on a cell is passed to the listener with the item's position; the
 * wrapped adapter's changes are followed.
 */
public class LoadMoreAdapter<T extends BaseAdapter> extends BaseAdapter {

	/** Told which item of the wrapped adapter was clicked. */
	public interface OnGridItemClickListener {
		void onItemClick(View view, int position);
	}

	private final Context context;
	private final T adapter;
	/**
	 * Starts at one column, that is one item per row, until setNumColumns changes it.
	 */
	private int columns = 1;
	private OnGridItemClickListener listener;

	public LoadMoreAdapter(Context context, T adapter) {
		this.context = context;
		this.adapter = adapter;
		// Forwards the wrapped adapter's change and invalidate notices, so the ListView recounts
		// its rows when items are added.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public void setNumColumns(int count) {
		// Counts below 1 are raised to 1, which keeps the divisions in getCount away from zero.
		columns = Math.max(1, count);
		notifyDataSetChanged();
	}

	/**
	 * This method and the three Mode setters below only forward to setNumColumns; the listener
	 * setters below likewise forward to setOnGridItemClickListener.
	 */
	public void setColumnCount(int count) {
		setNumColumns(count);
	}

	public void setMode(int count) {
		setNumColumns(count);
	}

	public void setLoadMode(int count) {
		setNumColumns(count);
	}

	public void setFooterMode(int count) {
		setNumColumns(count);
	}

	public void setOnGridItemClickListener(OnGridItemClickListener itemListener) {
		listener = itemListener;
	}

	public void setListener(OnGridItemClickListener itemListener) {
		setOnGridItemClickListener(itemListener);
	}

	public void setLoadMoreListener(OnGridItemClickListener itemListener) {
		setOnGridItemClickListener(itemListener);
	}

	public void setItemListener(OnGridItemClickListener itemListener) {
		setOnGridItemClickListener(itemListener);
	}

	@Override
	public int getCount() {
		// Rounds up so that a part-filled row still counts: 7 items in 3 columns gives (7+2)/3 = 3
		// rows, and the last row holds one item.
		return (adapter.getCount() + columns - 1) / columns;
	}

	@Override
	public Object getItem(int row) {
		// A row's item is its first cell's item: row 2 with 3 columns is item 6.
		return adapter.getItem(row * columns);
	}

	@Override
	public long getItemId(int row) {
		return row;
	}

	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		// A new row layout is made on every call; convertView is not reused.
		LinearLayout line = new LinearLayout(context);
		line.setOrientation(LinearLayout.HORIZONTAL);
		for (int column = 0; column < columns; column++) {
			// This is final so that the click listener made in this pass keeps its own cell's
			// position.
			final int position = row * columns + column;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			// Past the last item, an empty view fills the slot so that real cells keep the same
			// width as in full rows; with 7 items in 3 columns, row 2 has one cell and two blanks.
			if (position >= adapter.getCount()) {
				line.addView(new View(context), params);
				continue;
			}
			// No recycled view is offered, so the wrapped adapter builds a new cell every time.
			View cell = adapter.getView(position, null, line);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// While no listener is set, taps on cells do nothing.
					if (listener != null) {
						listener.onItemClick(v, position);
					}
				}
			});
			line.addView(cell, params);
		}
		return line;
	}
}

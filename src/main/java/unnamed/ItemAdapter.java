package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/** The part the home lists' adapters share: a list of items, and their row layout inflated. */
abstract class ItemAdapter<E> extends BaseAdapter {

	final Context context;
	final FinalBitmap bitmap;
	List<E> items;

	ItemAdapter(Context context, FinalBitmap bitmap, List<E> items) {
		this.context = context;
		this.bitmap = bitmap;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The row to fill: the recycled one, or a new one of the layout. */
	View row(int layout, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
	}
}

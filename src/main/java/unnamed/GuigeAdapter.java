/*
 * Shows a goods' specification lines as text rows, one row per string, using the
 * yz_item_goods_guige layout. RowsAdapter takes the count and the items from rows().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;

import java.util.ArrayList;

import java.util.List;

/** The goods' specification lines ("name:value"), one text row each. */
public class GuigeAdapter extends RowsAdapter {

	private final Context context;
	private final ArrayList<String> lines;

	public GuigeAdapter(Context context, Activity activity, ArrayList<String> lines) {
		this.context = context;
		this.lines = lines;
	}

	@Override
	List<?> rows() {
		return lines;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is cast to TextView, so the layout's root must be a TextView.
		TextView text = (TextView) row(context, R.layout.yz_item_goods_guige, convertView, parent);
		text.setText(lines.get(position));
		return text;
	}
}

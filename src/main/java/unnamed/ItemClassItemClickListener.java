package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BItemClass;

/**
 * A tap on a goods row of the category tab (its list has no header row) opens that good.
 */
public class ItemClassItemClickListener implements AdapterView.OnItemClickListener {

	private final ItemClassGridClickListener cells;

	public ItemClassItemClickListener(B2BItemClass itemClass) {
		this.cells = new ItemClassGridClickListener(itemClass);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		cells.onItemClick(view, position);
	}
}

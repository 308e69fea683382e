package unnamed;

import android.view.View;

/**
 * Told of taps in a GridListAdapter's cells: a button of a cell, the cell itself (with its item),
 * a check box of a cell.
 */
public interface OnGridItemListener {

	void onBtnClick(View v, Object itemData, int position);

	void onItemClick(View v, Object itemData);

	void onCheckedChanged(View v, Object itemData, int position, boolean isChecked);
}

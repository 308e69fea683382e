package unnamed;

/**
 * Told of taps on a ColumnListAdapter's cells.
 */
public interface OnItemActionListener {

	void onItemClick(ItemHolder holder, boolean state);

	void onItemLongClick(ItemHolder holder, boolean state);
}

package unnamed;

/**
 * The item of a tapped ColumnListAdapter cell.
 */
public class ItemHolder {

	public Object data;

	public ItemHolder(Object data) {
		this.data = data;
	}
}

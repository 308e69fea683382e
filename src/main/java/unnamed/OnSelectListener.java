package unnamed;

/**
 * Told by SingleSelectCheckBoxs which option the user checked.
 */
public interface OnSelectListener {
	void onSelect(int position);
}

package unnamed;

/**
 * Told by ResizeLayout, on each measure, whether the soft keyboard takes part of the screen.
 */
public interface SoftKeyboardListener {
	void onSoftKeyboardShown();

	void onSoftKeyboardHidden();
}

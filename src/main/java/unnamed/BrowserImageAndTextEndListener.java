package unnamed;

/**
 * Told by ViewFlowIncrease when the user drags on past the last picture.
 */
public interface BrowserImageAndTextEndListener {
	void onBrowseEnd();
}

package unnamed;

/**
 * The same end-of-pictures listener under the name YzGoodsInfo uses.
 */
public interface BrowserEndListener extends BrowserImageAndTextEndListener {
}

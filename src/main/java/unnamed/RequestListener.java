package unnamed;

/**
 * The request callback of the market screen's one request slot (BaseNoTitleTabActivity).
 */
public interface RequestListener extends ResultCallback {
}

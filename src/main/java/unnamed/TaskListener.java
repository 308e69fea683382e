package unnamed;

/**
 * The request callback of an activity's one request slot (BaseNoTitleActivity).
 */
public interface TaskListener extends ResultCallback {
}

package unnamed;

/**
 * The request callback of a fragment's request (BaseFragment), run by SoapTask.
 */
public interface SoapCallback extends ResultCallback {
}

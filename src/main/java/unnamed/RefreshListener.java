package unnamed;

/**
 * Pull-to-refresh callbacks. Partial: the no-op steps of HomeListView's pull, for subclasses
 * (RefreshCallback) to override.
 */
public class RefreshListener {

	protected RefreshListener() {
	}

	/** Pulled down; rate is the pull as a share of the threshold. */
	public void onPull(float rate) {
	}

	/** Pulled past the threshold: releasing now refreshes. */
	public void onReadyToRefresh() {
	}

	/** The pull ended or the refresh completed. */
	public void onDone() {
	}

	/** Released past the threshold: reload. */
	public void onRefresh() {
	}
}

package unnamed;

import com.seltaza.android.ui.YzSearch;

/** A shake outside search mode shuffles the keyword cloud a moment later. */
public class SearchShakeListener implements ShakeListener.OnShakeListener {

	static final long DELAY_MS = 300;

	private final YzSearch search;

	public SearchShakeListener(YzSearch search) {
		this.search = search;
	}

	@Override
	public void onShake() {
		if (YzSearch.isSearchPaused(search)) {
			return;
		}
		search.handler.removeCallbacks(YzSearch.getDelayedTask(search));
		Runnable task = new Runnable() {
			@Override
			public void run() {
				YzSearch.refreshKeywords(search);
			}
		};
		YzSearch.setDelayedTask(search, task);
		search.handler.postDelayed(task, DELAY_MS);
	}
}

package unnamed;

import com.seltaza.android.ui.YzSearch;

/**
 * A shake on the search tab, outside search mode, shuffles the keyword cloud; the shuffle is
 * posted on the screen's handler as its delayed task, which onPause drops.
 */
public class SearchShakeListener implements ShakeListener.OnShakeListener {

	private final YzSearch activity;

	public SearchShakeListener(YzSearch activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		if (YzSearch.isSearchPaused(activity)) {
			return;
		}
		Runnable shuffle = new Runnable() {
			@Override
			public void run() {
				YzSearch.refreshKeywords(activity);
			}
		};
		activity.handler.removeCallbacks(YzSearch.getDelayedTask(activity));
		YzSearch.setDelayedTask(activity, shuffle);
		activity.handler.post(shuffle);
	}
}

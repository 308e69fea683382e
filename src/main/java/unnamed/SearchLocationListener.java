package unnamed;

import com.seltaza.android.lifetuan.TuanSearchActivity;

/** A shake while the keyword cloud shows: new keywords, and the next shake counts a second later. */
public class SearchLocationListener {

	private final TuanSearchActivity activity;

	public SearchLocationListener(TuanSearchActivity activity) {
		this.activity = activity;
	}

	public void onShake() {
		if (TuanSearchActivity.isSearchHidden(activity)) {
			TuanSearchActivity.getLocator(activity).resume();
			return;
		}
		TuanSearchActivity.refreshKeywords(activity);
		Runnable again = new Runnable() {
			@Override
			public void run() {
				TuanSearchActivity.getLocator(activity).resume();
			}
		};
		TuanSearchActivity.setCallback(activity, again);
		activity.handler.postDelayed(again, 1000);
	}
}

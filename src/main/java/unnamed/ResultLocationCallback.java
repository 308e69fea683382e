package unnamed;

import com.seltaza.android.lifetuan.TuanSearchResult;

/** The search results' location: kept for the request, then the first search is sent (also without one). */
public class ResultLocationCallback implements LocationCallback {

	private final TuanSearchResult activity;

	public ResultLocationCallback(TuanSearchResult activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadSuccess(double latitude, double longitude, float x, float y) {
		TuanSearchResult.setLastLatitude(activity, latitude);
		TuanSearchResult.setLastLongitude(activity, longitude);
		TuanSearchResult.setCoordX(activity, x);
		TuanSearchResult.setCoordY(activity, y);
		activity.locationClient.stop();
		TuanSearchResult.reloadResults(activity);
	}

	@Override
	public void onLoadFailed() {
		activity.locationClient.stop();
		TuanSearchResult.reloadResults(activity);
	}
}

package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.seltaza.android.BaseNoTitleActivity;

/**
 * Takes the location client's fix: stores it in the screen and its preferences and tells the
 * screen's LocationCallback (x/y = latitude/longitude as floats); without a fix, onLoadFailed.
 */
public class LocationListenerImpl implements BDLocationListener {

	private final BaseNoTitleActivity activity;

	public LocationListenerImpl(BaseNoTitleActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		LocationCallback callback = BaseNoTitleActivity.getLocationCallback(activity);
		if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
			if (callback != null) {
				callback.onLoadFailed();
			}
			return;
		}
		BaseNoTitleActivity.setLatitude(activity, location.getLatitude());
		BaseNoTitleActivity.setLongitude(activity, location.getLongitude());
		BaseNoTitleActivity.persistLocation(activity);
		if (callback != null) {
			callback.onLoadSuccess(location.getLatitude(), location.getLongitude(), (float) location.getLatitude(),
					(float) location.getLongitude());
		}
	}
}

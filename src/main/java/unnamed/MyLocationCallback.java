package unnamed;

import com.seltaza.android.lifetuan.TuanMain;

/** The map screen's location: written into its text line; the client stops after the first answer. */
public class MyLocationCallback implements LocationCallback {

	private final TuanMain activity;

	public MyLocationCallback(TuanMain activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadSuccess(double latitude, double longitude, float x, float y) {
		TuanMain.getLocationText(activity).setText("我的位置：纬度" + latitude + "，经度" + longitude);
		activity.locationClient.stop();
	}

	@Override
	public void onLoadFailed() {
		TuanMain.getLocationText(activity).setText("获取位置信息失败");
		activity.locationClient.stop();
	}
}

/*
 * Builds a button for the tapped marker and shows it as an info window over that marker. The label
 * comes from comparing the marker by identity with the screen's stored markers. The window is also
 * stored in the screen, and a tap on the button hides it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.seltaza.android.lifetuan.TuanMain;

/** A marker tap shows an info window over it naming the marker; tapping the window hides it. */
public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	private final TuanMain activity;

	public MarkerClickListener(TuanMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Button button = new Button(activity);
		if (marker == TuanMain.getDraggableMarker(activity)) {
			button.setText("A：可拖拽的标注");
		} else if (marker == TuanMain.getThirdMarker(activity)) {
			button.setText("C：纬度" + marker.getPosition().latitude);
		} else if (marker == TuanMain.getFourthMarker(activity)) {
			button.setText("D：经度" + marker.getPosition().longitude);
		} else {
			// Any marker other than the three compared above gets this label.
			button.setText("B");
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TuanMain.getBaiduMap(activity).hideInfoWindow();
			}
		});
		InfoWindow window = new InfoWindow(button, marker.getPosition(), -47);
		TuanMain.setInfoWindow(activity, window);
		TuanMain.getBaiduMap(activity).showInfoWindow(window);
		// Returning true tells the map that the tap is handled.
		return true;
	}
}

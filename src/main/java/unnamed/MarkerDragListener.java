package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.seltaza.android.lifetuan.TuanMain;

/** Dragging the draggable marker: its new place is told when the drag ends. */
public class MarkerDragListener implements BaiduMap.OnMarkerDragListener {

	private final TuanMain activity;

	public MarkerDragListener(TuanMain activity) {
		this.activity = activity;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		activity.showToast("拖拽结束，新位置：" + marker.getPosition().latitude + ", " + marker.getPosition().longitude, 0);
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
	}
}

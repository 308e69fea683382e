/*
 * Shows a Baidu map at zoom level 14 with four fixed markers, and starts a location client that
 * reports through a callback bound to this activity. onCreate starts location first, then finds
 * the views, sets the zoom, adds the markers and finally registers the marker click listener.
 * Public static getters and setInfoWindow let outside code reach the map, markers, location label
 * and info window through an instance. The MapView receives pause, resume and destroy so it
 * follows the activity's lifecycle, and the four marker icons are recycled on destroy.
 */
package com.seltaza.android.lifetuan;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;

import unnamed.LocationCallback;
import unnamed.MarkerClickListener;
import unnamed.MarkerDragListener;
import unnamed.MyLocationCallback;

/**
 * @description:团购主页，可获取当前用户所在位置
 */

public class TuanMain extends BaseActivity {


	private TextView locationText;
	private MapView mapView;
	private BaiduMap baiduMap;
	private Marker draggableMarker;
	private Marker secondMarker;
	private Marker thirdMarker;
	private Marker fourthMarker;
	private InfoWindow infoWindow;
	/**
	 * The marker bitmaps are created when the activity is constructed and recycled in onDestroy.
	 */
	BitmapDescriptor iconA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
	BitmapDescriptor iconB = BitmapDescriptorFactory.fromResource(R.drawable.icon_markb);
	BitmapDescriptor iconC = BitmapDescriptorFactory.fromResource(R.drawable.icon_markc);
	BitmapDescriptor iconD = BitmapDescriptorFactory.fromResource(R.drawable.icon_markd);
	static final String TAG = TuanMain.class.getSimpleName();
	/**
	 * Created with this activity at construction time, before onCreate runs.
	 */
	LocationCallback locationListener = new MyLocationCallback(this);
	

	private void startMyLocation() {
		// The callback is handed to the base class before the location client is initialised and
		// started.
		setLocationCallback(locationListener);
		initLocationClient();
		locationClient.start();
	}

	public static String getTagName() {

		return TAG;
	}

	public static TextView getLocationText(TuanMain tuanMain) {
		return tuanMain.locationText;
	}

	public static void setInfoWindow(TuanMain tuanMain, InfoWindow infoWindow) {
		tuanMain.infoWindow = infoWindow;
	}

	public static BaiduMap getBaiduMap(TuanMain tuanMain) {
		return tuanMain.baiduMap;
	}

	public static Marker getDraggableMarker(TuanMain tuanMain) {

		return tuanMain.draggableMarker;
	}

	public static Marker getFourthMarker(TuanMain tuanMain) {
		return tuanMain.fourthMarker;
	}

	public static Marker getThirdMarker(TuanMain tuanMain) {
		return tuanMain.thirdMarker;
	}

	public static InfoWindow getInfoWindow(TuanMain tuanMain) {
		return tuanMain.infoWindow;
	}

	public void addMarkers() {
		// The own-location indicator is placed at the same fixed point as the draggable marker,
		// with direction 100.
		MyLocationData locData = new MyLocationData.Builder().direction(100).latitude(36.68496).longitude(117.146808).build();
		baiduMap.setMyLocationData(locData);
		LatLng point = new LatLng(36.68496, 117.146808);
		// Each further marker sits 0.0001 degrees further south and 0.00001 degrees further east
		// than the one before.
		LatLng latLngA = new LatLng(36.68486, 117.146818);
		LatLng latLngB = new LatLng(36.68476, 117.146828);
		LatLng latLngC = new LatLng(36.68466, 117.146838);
		// zIndex 9 keeps the draggable marker above B (5) and above C and D (both 7).
		MarkerOptions marker = new MarkerOptions().position(point).icon(iconA).zIndex(9).draggable(true);
		// Each added overlay is cast to Marker and kept in a field so the static getters can
		// return it.
		draggableMarker = (Marker) (baiduMap.addOverlay(marker));
		MarkerOptions markerB = new MarkerOptions().position(latLngA).icon(iconB).zIndex(5);
		secondMarker = (Marker) (baiduMap.addOverlay(markerB));
		MarkerOptions markerC = new MarkerOptions().position(latLngB).icon(iconC).zIndex(7);
		thirdMarker = (Marker) (baiduMap.addOverlay(markerC));
		MarkerOptions markerD = new MarkerOptions().position(latLngC).icon(iconD).perspective(false).zIndex(7);
		fourthMarker = (Marker) (baiduMap.addOverlay(markerD));
		baiduMap.setOnMarkerDragListener(new MarkerDragListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.test_bdmap_overlay);
		YinzuoBaseService.registerActivity(this, TAG);
		startMyLocation();
		locationText = (TextView) findViewById(R.id.mylocation);
		mapView = (MapView) findViewById(R.id.bmapView);
		// baiduMap must be set before addMarkers and the listener registration, because both
		// dereference it.
		baiduMap = mapView.getMap();
		MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(mapstatusupdate);
		addMarkers();
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The map view is torn down before the base activity, and the icons are recycled last.
		mapView.onDestroy();
		super.onDestroy();
		iconA.recycle();
		iconB.recycle();
		iconC.recycle();
		iconD.recycle();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}

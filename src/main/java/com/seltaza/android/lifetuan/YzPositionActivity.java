/*
 * Shows a map with a marker at a store's position, together with a list of stores passed in
 * through the intent. onCreate initializes the map SDK, inflates the layout, and runs initViews to
 * read the coordinates, store list and selected item. It then sets up the map, builds position
 * from latitude and longitude, zooms to level 15 and places the marker. setPosition, reached
 * through updateLocation, clears the map and moves the marker to a new point. The static accessors
 * read and set the coordinates, address, list and adapter from outside the class, and the map
 * view's lifecycle follows the activity's onPause, onResume and onDestroy.
 */
package com.seltaza.android.lifetuan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.PositionInfo;

import java.util.List;

import unnamed.StoreItemClickListener;
import unnamed.StoreListAdapter;
import unnamed.StoreScrollListener;

public class YzPositionActivity extends BaseActivity implements View.OnClickListener {
	
	private MapView mapView;
	private BaiduMap baiduMap;

	private List<PositionInfo> storeList;

	private int teamId;

	/**
	 * Both start at 0 and are replaced in initViews by the extras or by the saved values.
	 */
	private double longitude = 0;
	private double latitude = 0;
	private String itemAddress;

	/**
	 * The point that showMarker draws at and animates to; it must be set before each call.
	 */
	private LatLng position;

	private ListView listView;
	private StoreListAdapter adapter;
	
	/**
	 * Index of the store that is highlighted in the adapter and scrolled to.
	 */
	private int selectItem;

	/**
	 * Read from the "X" and "Y" extras and handed to the adapter.
	 */
	private float fromX = 0;
	private float fromY = 0;

	boolean firstLoad = true;

	AbsListView.OnScrollListener scrollListener = new StoreScrollListener(this);

	AdapterView.OnItemClickListener itemClickListener = new StoreItemClickListener(this);
	
	private void initViews() {
		setTitleText("商家详细位置");
		
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);

		fromX = getIntent().getFloatExtra("X", 0);
		fromY = getIntent().getFloatExtra("Y", 0);
		
		Log.d("YzPositionActivity", "fromDeatilX = " + fromX + ", fromDetailY = " + fromY);
		
		// "jing_du" is read into longitude and "wei_du" into latitude. The saved values are used
		// only when these extras are missing.
		longitude = getIntent().getDoubleExtra("jing_du", getSavedLongitude());
		latitude = getIntent().getDoubleExtra("wei_du", getSavedLatitude());
		itemAddress = getIntent().getStringExtra("item_add");
		
		teamId = getIntent().getIntExtra("team_id", 0);

		// Unchecked cast; the "store_list" extra is expected to hold a serializable list of
		// PositionInfo.
		storeList = (List<PositionInfo>) getIntent().getExtras().getSerializable("store_list");

		adapter = new StoreListAdapter(YzPositionActivity.this, storeList, fromX, fromY);

		selectItem = getIntent().getIntExtra("select_item", 0);

		adapter.setSelectItem(selectItem);


		listView = (ListView) findViewById(R.id.store_list);

		listView.setAdapter(adapter);

		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);

		// Scrolls so the selected store is visible when the screen opens.
		listView.setSelection(selectItem);
		Log.d("YzPositionActivity", "x = " + longitude + ", y = " + latitude + ", itemAdd = " + itemAddress + ", mPositionList = " + storeList + ", mSelectItem = " + selectItem);
	}

	public static List getStoreList(YzPositionActivity y) {
		return y.storeList;
	}

	/**
	 * x is longitude and y is latitude; setPosition(116.4, 39.9) builds LatLng(39.9, 116.4).
	 */
	private void setPosition(double x, double y) {
		Log.d("YzPositionActivity", "new_x= " + x + ", new_y = " + y);
		// LatLng takes latitude first
		position = new LatLng(y, x);

		// The View argument is ignored; all overlays are cleared, so only the new marker remains.
		clearMarkers((View) null);
		showMarker();
	}

	public static void setLongitude(YzPositionActivity y, double d) {
		y.longitude = d;
	}

	/**
	 * d1 is passed as longitude and d2 as latitude.
	 */
	public static void updateLocation(YzPositionActivity y, double d1, double d2) {
		y.setPosition(d1, d2);
	}

	public static void setItemAddress(YzPositionActivity y, String s) {
		y.itemAddress = s;
	}

	public static StoreListAdapter getAdapter(YzPositionActivity y) {
		return y.adapter;
	}

	public static void setLatitude(YzPositionActivity y, double l) {
		y.latitude = l;
	}

	public static double getLongitude(YzPositionActivity y) {
		return y.longitude;
	}

	public static double getLatitude(YzPositionActivity y) {
		return y.latitude;
	}


	public void showMarker() {
		// Anchor (0.5, 1.0) puts the bottom centre of the icon on the point, so the pin's tip
		// marks the location.
		MarkerOptions ooD = new MarkerOptions().anchor(0.5f, 1.0f).position(position)
			    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
		baiduMap.addOverlay(ooD);
		
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(position);
		
		// Animates the map centre to the marker without changing the zoom.
		baiduMap.animateMapStatus(msu);
	}

	public void clearMarkers(View v) {
		baiduMap.clear();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// The Baidu SDK is initialized before inflateContent inflates the MapView that depends
		// on it.
		SDKInitializer.initialize(getApplication());

		YinzuoBaseService.registerActivity(this, "YzPositionActivity");

		inflateContent(R.layout.yz_position_activity_layout);
		
		swipeBack.setCanSwipe(false);

		// initViews fills latitude and longitude, which the initial position below is built
		// from.
		initViews();

		mapView = (MapView) findViewById(R.id.bmapView);

		baiduMap = mapView.getMap();

		// Turning on the my-location layer here is undone in onDestroy.
		baiduMap.setMapType(1); 
		baiduMap.setMyLocationEnabled(true);

		position = new LatLng(latitude, longitude);

		// Zoom is set immediately, before showMarker animates the centre to the position.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.setMapStatus(msu);

		showMarker();

	}

	@Override  
	protected void onDestroy() {
		// The location layer is switched off before the map view is destroyed; mapView is then set
		// to null.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}  

	@Override
	protected void onPause() {
		// Each lifecycle call is forwarded to the map view before the base class runs.
		mapView.onPause();
		super.onPause();
	}  

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}

// Stand-in for Baidu map's com.baidu.mapapi.map.Marker: an overlay BaiduMap.addOverlay returns.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	private final MarkerOptions options;

	Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}
}

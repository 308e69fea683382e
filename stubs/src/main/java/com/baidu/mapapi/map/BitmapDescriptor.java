// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor: a marker icon, by drawable id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resId;
	boolean recycled;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public void recycle() {
		recycled = true;
	}
}

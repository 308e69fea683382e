// Stand-in for Baidu location's com.baidu.location.BDLocation: one location fix (bd09ll degrees).
package com.baidu.location;

public class BDLocation {

	/** The kind of fix the stand-in reports: a successful network fix. */
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return TypeNetWorkLocation;
	}
}

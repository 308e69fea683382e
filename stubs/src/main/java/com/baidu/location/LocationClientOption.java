// Stand-in for Baidu location's com.baidu.location.LocationClientOption: the client's settings.
package com.baidu.location;

public class LocationClientOption {

	String coorType;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}

package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 团购商家的门店: x = longitude, y = latitude, distance in metres.
 */
public class PositionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String address;
	private double distance;
	private double x;
	private double y;
	public String getAddress() {
		return address;
	}
	public double getDistance() {
		return distance;
	}
	public String getTitle() {
		return title;
	}
	public double getX() {
		return x;
	}
	public double getY() {
		return y;
	}
}

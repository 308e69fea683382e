// Stand-in for Baidu map's com.baidu.mapapi.map.MyLocationData and its Builder: the user's own
// position shown on the map.
package com.baidu.mapapi.map;

public class MyLocationData {

	public final float direction;
	public final double latitude;
	public final double longitude;

	private MyLocationData(Builder builder) {
		direction = builder.direction;
		latitude = builder.latitude;
		longitude = builder.longitude;
	}

	public static class Builder {

		private float direction;
		private double latitude;
		private double longitude;

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}

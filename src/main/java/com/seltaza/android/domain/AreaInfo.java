package com.seltaza.android.domain;

/**
 * 区域信息; CircleInfo (商圈) has the same shape.
 */
public class AreaInfo {
	private String name;
	public String getName() {
		return name;
	}
}

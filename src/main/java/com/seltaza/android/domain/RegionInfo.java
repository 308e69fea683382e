package com.seltaza.android.domain;

/**
 * 
 * @Description:一个省、市或区
 */
public class RegionInfo {
private int region_id;
private String region_name;
public int getRegion_id() {
	return region_id;
}
public String getRegion_name() {
	return region_name;
}
}

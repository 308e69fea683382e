package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description:线下地址区域解析类
 */
public class RegionInfoList {
private int errno;
private String error;
/**
 * Empty by default, so getData() on a no-arg instance returns an empty list. The constructor and
 * setData store the given list as is, null included, and getData() hands back that same list.
 */
private List<RegionInfo>  data = new ArrayList<RegionInfo>();
public RegionInfoList() {
	super();
}
/**
 * @param errno
 * @param error
 * @param data
 */
public RegionInfoList(int errno, String error, List<RegionInfo> data) {
	super();
	this.errno = errno;
	this.error = error;
	this.data = data;
}
/**
 * @return the data
 */
public List<RegionInfo> getData() {
	return data;
}
/**
 * @return the errno
 */
public int getErrno() {
	return errno;
}
/**
 * @return the error
 */
public String getError() {
	return error;
}
/**
 * @param data the data to set
 */
public void setData(List<RegionInfo> data) {
	this.data = data;
}
/**
 * @param errno the errno to set
 */
public void setErrno(int errno) {
	this.errno = errno;
}
/**
 * @param error the error to set
 */
public void setError(String error) {
	this.error = error;
}
@Override
public String toString() {
	return "RegionInfoList [errno=" + errno + ", error=" + error + ", data="
			+ data + "]";
}

}

/*
 * Wraps a list of CommodityBrandNameInfo entries and carries no error code or message. The list
 * starts empty, and getData returns the stored list itself, so edits through it change this
 * object.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class CommodityBrandNameInfoList {
	List<CommodityBrandNameInfo> data = new ArrayList<CommodityBrandNameInfo>();

	public CommodityBrandNameInfoList() {
	}

	public CommodityBrandNameInfoList(List<CommodityBrandNameInfo> data) {
		this.data = data;
	}

	public List<CommodityBrandNameInfo> getData() {
		return data;
	}

	public void setData(List<CommodityBrandNameInfo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CommodityBrandNameInfoList [data=" + data + "]";
	}

}

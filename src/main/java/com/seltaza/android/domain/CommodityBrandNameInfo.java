/*
 * Pairs a brand name with a long brand id through plain accessors; the fields sit below the
 * methods, which Java permits.
 */
package com.seltaza.android.domain;

/**
 * 
 * @类名: CommodityBrandNameInfo
 * @描述: 商品品牌信息
 */
public class CommodityBrandNameInfo {
	public CommodityBrandNameInfo() {
	}

	/**
	 * Takes the name first and the id second; brand_id is a long, so int ids widen to it without
	 * loss.
	 */
	public CommodityBrandNameInfo(String brand_name, long brand_id) {
		this.brand_name = brand_name;
		this.brand_id = brand_id;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	@Override
	public String toString() {
		return "CommodityBrandNameInfo [brand_name=" + brand_name
				+ ", brand_id=" + brand_id + "]";
	}

	String brand_name;
	long brand_id;

}

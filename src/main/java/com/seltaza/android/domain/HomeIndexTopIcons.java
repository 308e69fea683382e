/*
 * Groups four image strings, order_image, collect_image, tuan_image and tuan_goods_image, and is
 * the type of HomeIndexInfo's icons field.
 */
package com.seltaza.android.domain;

public class HomeIndexTopIcons {
	/**
	 * All four fields start as null; HomeIndexInfo builds its default icons object with the
	 * no-argument constructor, so those strings stay null until set.
	 */
	private String order_image;
	private String collect_image;
	private String tuan_image;
	private String tuan_goods_image;
	
	
	public HomeIndexTopIcons() {
		super();
	}
	
	
	/**
	 * Parameters follow field order, order_image, collect_image, tuan_image, tuan_goods_image; all
	 * four are Strings, so the compiler cannot catch a swap.
	 */
	public HomeIndexTopIcons(String order_image, String collect_image,
			String tuan_image, String tuan_goods_image) {
		super();
		this.order_image = order_image;
		this.collect_image = collect_image;
		this.tuan_image = tuan_image;
		this.tuan_goods_image = tuan_goods_image;
	}


	public String getCollect_image() {
		return collect_image;
	}
	public String getOrder_image() {
		return order_image;
	}
	public String getTuan_goods_image() {
		return tuan_goods_image;
	}
	public String getTuan_image() {
		return tuan_image;
	}
	public void setCollect_image(String collect_image) {
		this.collect_image = collect_image;
	}
	public void setOrder_image(String order_image) {
		this.order_image = order_image;
	}
	public void setTuan_goods_image(String tuan_goods_image) {
		this.tuan_goods_image = tuan_goods_image;
	}
	public void setTuan_image(String tuan_image) {
		this.tuan_image = tuan_image;
	}
	@Override
	public String toString() {
		return "HomeIndexTopIcons [order_image=" + order_image
				+ ", collect_image=" + collect_image + ", tuan_image="
				+ tuan_image + ", tuan_goods_image=" + tuan_goods_image + "]";
	}
	
	
}

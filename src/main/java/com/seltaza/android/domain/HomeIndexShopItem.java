/*
 * Holds an int id plus three strings, class_name, description and bgimg, with plain accessors;
 * HomeIndexInfo uses it for best_shop and shop_fast.
 */
package com.seltaza.android.domain;

public class HomeIndexShopItem {
	private int id;
	/**
	 * An ordinary field; getClass_name() is a separate method from Object.getClass().
	 */
	private String class_name;
	private String description;
	private String bgimg;
	
	
	
	public HomeIndexShopItem() {
		super();
	}
	
	
	/**
	 * Takes the values in field order: id, class_name, description, bgimg; the strings are stored
	 * as given, null included.
	 */
	public HomeIndexShopItem(int id, String class_name, String description,
			String bgimg) {
		super();
		this.id = id;
		this.class_name = class_name;
		this.description = description;
		this.bgimg = bgimg;
	}
	public String getBgimg() {
		return bgimg;
	}
	public String getClass_name() {
		return class_name;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public void setBgimg(String bgimg) {
		this.bgimg = bgimg;
	}
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	@Override
	public String toString() {
		return "HomeIndexShopItem [id=" + id + ", class_name=" + class_name
				+ ", description=" + description + ", bgimg=" + bgimg + "]";
	}
	
	
}

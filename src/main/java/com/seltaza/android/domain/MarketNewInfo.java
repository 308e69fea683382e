/*
 * Describes one shop: an id, shop_name, four co_ address parts, an int is_online, juli as a String
 * and a list of tag strings, all set through the constructor or the setters.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class MarketNewInfo {
	private int id;
	private String shop_name;
	private String co_province_name;
	private String co_city_name;
	private String co_district_name;
	private String co_addr;
	/**
	 * An int rather than a boolean, so any integer is accepted; nothing here limits it to
	 * particular values.
	 */
	private int is_online;
	/**
	 * Held as a String, so sorting on it compares text, where "10" comes before "9".
	 */
	private String juli;
	/**
	 * Empty by default; setTag and the nine-argument constructor store the given list reference,
	 * including null.
	 */
	private List<String> tag = new ArrayList<String>();
	
	public MarketNewInfo() {
		super();
	}
	/**
	 * Parameters follow the field order; the four address Strings sit side by side, so swapping
	 * two of them still compiles.
	 */
	public MarketNewInfo(int id, String shop_name, String co_province_name,
			String co_city_name, String co_district_name, String co_addr,
			int is_online, String juli, List<String> tag) {
		super();
		this.id = id;
		this.shop_name = shop_name;
		this.co_province_name = co_province_name;
		this.co_city_name = co_city_name;
		this.co_district_name = co_district_name;
		this.co_addr = co_addr;
		this.is_online = is_online;
		this.juli = juli;
		this.tag = tag;
	}
	public String getCo_addr() {
		return co_addr;
	}
	public String getCo_city_name() {
		return co_city_name;
	}
	public String getCo_district_name() {
		return co_district_name;
	}
	public String getCo_province_name() {
		return co_province_name;
	}
	public int getId() {
		return id;
	}
	public int getIs_online() {
		return is_online;
	}
	public String getJuli() {
		return juli;
	}
	public String getShop_name() {
		return shop_name;
	}
	public List<String> getTag() {
		return tag;
	}
	public void setCo_addr(String co_addr) {
		this.co_addr = co_addr;
	}
	public void setCo_city_name(String co_city_name) {
		this.co_city_name = co_city_name;
	}
	public void setCo_district_name(String co_district_name) {
		this.co_district_name = co_district_name;
	}
	public void setCo_province_name(String co_province_name) {
		this.co_province_name = co_province_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}
	public void setJuli(String juli) {
		this.juli = juli;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setTag(List<String> tag) {
		this.tag = tag;
	}
	/**
	 * A tag list of "a" and "b" prints as tag=[a, b].
	 */
	@Override
	public String toString() {
		return "MarketNewInfo [id=" + id + ", shop_name=" + shop_name
				+ ", co_province_name=" + co_province_name + ", co_city_name="
				+ co_city_name + ", co_district_name=" + co_district_name
				+ ", co_addr=" + co_addr + ", is_online=" + is_online
				+ ", juli=" + juli + ", tag=" + tag + "]";
	}
	
}

/*
 * Describes one group category with a numeric id plus name, type and icon Strings, set through the
 * constructor or setters and returned unchanged. It implements Serializable, so instances can be
 * written with Java serialization. toString prints all four values.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GroupCategory implements Serializable{
	/**
	 * An int, so a category that was never given an id reads as 0 rather than null.
	 */
	private int c_id;
	private String c_name;
	private String c_type;
	private String c_icon;
	public GroupCategory() {
		super();
	}
	public GroupCategory(int c_id, String c_name, String c_type, String c_icon) {
		super();
		this.c_id = c_id;
		this.c_name = c_name;
		this.c_type = c_type;
		this.c_icon = c_icon;
	}
	public String getC_icon() {
		return c_icon;
	}
	public int getC_id() {
		return c_id;
	}
	public String getC_name() {
		return c_name;
	}
	public String getC_type() {
		return c_type;
	}
	public void setC_icon(String c_icon) {
		this.c_icon = c_icon;
	}
	public void setC_id(int c_id) {
		this.c_id = c_id;
	}
	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
	public void setC_type(String c_type) {
		this.c_type = c_type;
	}
	@Override
	public String toString() {
		return "GroupCategory [c_id=" + c_id + ", c_name=" + c_name
				+ ", c_type=" + c_type + ", c_icon=" + c_icon + "]";
	}
	
	
	
	
	
	
	
}

/*
 * A Serializable holder of one attribute option: a string id, attr_name, an int checked value and
 * a goods_id. The only constructor takes all four values, and setters can change them afterwards.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GoodsInfoAtrrsColorB2B implements Serializable{
	private static final long serialVersionUID = 1L;
	String id;
	String attr_name;
	/**
	 * Held as an int rather than a boolean, and nothing here attaches a meaning to its values.
	 */
	int checked;
	String goods_id;
	public GoodsInfoAtrrsColorB2B(String id, String attr_name, int checked,
			String goods_id) {
		super();
		this.id = id;
		this.attr_name = attr_name;
		this.checked = checked;
		this.goods_id = goods_id;
	}
	/**
	 * A static accessor that returns the serialization constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAttr_name() {
		return attr_name;
	}
	public int getChecked() {
		return checked;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getId() {
		return id;
	}
	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}
	public void setChecked(int checked) {
		this.checked = checked;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setId(String id) {
		this.id = id;
	}

}

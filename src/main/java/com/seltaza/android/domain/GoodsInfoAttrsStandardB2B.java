/*
 * A serializable record of one attribute entry: an id, a name, an int checked flag and the
 * goods_id it belongs to. Its values are set by the constructor or the setters and read back
 * unchanged.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GoodsInfoAttrsStandardB2B implements Serializable{
	private static final long serialVersionUID = 1L;

	String id;
	
	String attr_name;
	
	/**
	 * Held as an int, not a boolean, and stored exactly as passed, with no mapping or range limit
	 * applied.
	 */
	int checked;
	
	int goods_id;

	/**
	 * The only constructor, so every instance must be built with all four values. Null strings are
	 * accepted.
	 */
	public GoodsInfoAttrsStandardB2B(String id, String attr_name, int checked,
			int goods_id) {
		super();
		this.id = id;
		this.attr_name = attr_name;
		this.checked = checked;
		this.goods_id = goods_id;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public int getChecked() {
		return checked;
	}

	public int getGoods_id() {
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

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
}

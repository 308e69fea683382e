/*
 * A Serializable name and value pair of strings, with plain accessors and a toString that prints
 * both.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GoodsInfoAttrs implements Serializable {
	private static final long serialVersionUID = 1L;
	String attr_name;
	String attr_value;

	/**
	 * Leaves both strings null until the setters are called.
	 */
	public GoodsInfoAttrs() {

	}

	public GoodsInfoAttrs(String attr_name, String attr_value) {
		super();
		this.attr_name = attr_name;
		this.attr_value = attr_value;
	}

	/**
	 * A static accessor that returns the serialization constant and uses no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public String getAttr_value() {
		return attr_value;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}

	@Override
	public String toString() {
		return "GoodsInfoAttrs [attr_name=" + attr_name + ", attr_value="
				+ attr_value + "]";
	}

}

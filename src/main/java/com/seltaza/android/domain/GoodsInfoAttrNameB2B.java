/*
 * A Serializable pair of a GoodsInfoAttrNameColorB2B and a GoodsInfoAttrNameStandardB2B, built
 * only through its two-argument constructor and changed through setters. Java serialization of
 * this object also needs each non-null referenced value to be Serializable, or writing it fails.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GoodsInfoAttrNameB2B implements Serializable{
	private static final long serialVersionUID = 1L;
	GoodsInfoAttrNameColorB2B color;
	GoodsInfoAttrNameStandardB2B standard;
	public GoodsInfoAttrNameB2B(GoodsInfoAttrNameColorB2B color,
			GoodsInfoAttrNameStandardB2B standard) {
		super();
		this.color = color;
		this.standard = standard;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public GoodsInfoAttrNameColorB2B getColor() {
		return color;
	}
	public GoodsInfoAttrNameStandardB2B getStandard() {
		return standard;
	}
	public void setColor(GoodsInfoAttrNameColorB2B color) {
		this.color = color;
	}
	public void setStandard(GoodsInfoAttrNameStandardB2B standard) {
		this.standard = standard;
	}

}

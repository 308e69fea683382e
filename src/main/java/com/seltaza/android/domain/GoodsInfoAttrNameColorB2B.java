package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 商品属性名及可选项个数; GoodsInfoAttrNameStandardB2B has the same shape.
 */
public class GoodsInfoAttrNameColorB2B implements Serializable {
	private static final long serialVersionUID = 1L;
	String name;
	int num;
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
}

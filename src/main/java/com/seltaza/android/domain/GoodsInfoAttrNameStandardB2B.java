package com.seltaza.android.domain;

public class GoodsInfoAttrNameStandardB2B extends GoodsInfoAttrNameColorB2B {
	private static final long serialVersionUID = 1L;
}

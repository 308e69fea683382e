package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 促销活动的信息
 */
public class GoodsInfoActives implements Serializable {
	private static final long serialVersionUID = 1L;
	String name;
	String title;
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
}

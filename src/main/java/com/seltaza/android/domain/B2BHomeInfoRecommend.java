package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * What the home screens read of a recommend item; B2BHomeInfoRecmond (the element of
 * B2BHomeInfo.recommend) extends it.
 */
public abstract class B2BHomeInfoRecommend implements Serializable {
	private static final long serialVersionUID = 1L;
	int product_id;
	int shop_id;
	public abstract int getGoods_id();
	public int getProduct_id() {
		return product_id;
	}
	public int getShop_id() {
		return shop_id;
	}
}

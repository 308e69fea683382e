/*
 * Wraps a single CartInfoActiveGoodsList under the field goods, adding one nesting level around
 * the promotion's goods list.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class CartInfoActiveGoodsInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null after the no-argument constructor until setGoods runs, so getGoods callers must handle
	 * null.
	 */
	CartInfoActiveGoodsList goods;

	public CartInfoActiveGoodsInfo() {
	}

	public CartInfoActiveGoodsInfo(CartInfoActiveGoodsList goods) {
		this.goods = goods;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public CartInfoActiveGoodsList getGoods() {
		return goods;
	}

	public void setGoods(CartInfoActiveGoodsList goods) {
		this.goods = goods;
	}

	@Override
	public String toString() {
		return "CartInfoActiveGoodsInfo [goods=" + goods + "]";
	}
	
}

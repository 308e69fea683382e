package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoActiveDiscount
 * @描述 : 折扣活动 (act_type 1) 的 act_way
 */
public class CartInfoActiveDiscount implements Serializable {
	private static final long serialVersionUID = 1L;
	String discount;
	public String getDiscount() {
		return discount;
	}
}

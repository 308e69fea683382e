package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoActiveMoney
 * @描述 : 现金立减活动 (act_type 2) 的 act_way
 */
public class CartInfoActiveMoney implements Serializable {
	private static final long serialVersionUID = 1L;
	String money;
	public String getMoney() {
		return money;
	}
}

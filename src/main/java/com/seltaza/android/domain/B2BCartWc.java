package com.seltaza.android.domain;

/**
 * B2B购物车列表的返回结果
 */
public class B2BCartWc extends BaseErrorMessage {
	B2BCartShopList data;
	public B2BCartShopList getData() {
		return data;
	}
}

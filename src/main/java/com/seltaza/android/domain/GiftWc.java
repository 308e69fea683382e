package com.seltaza.android.domain;

/**
 * 赠品列表的返回结果
 */
public class GiftWc extends BaseErrorMessage {
	GiftData data;
	public GiftData getData() {
		return data;
	}
}

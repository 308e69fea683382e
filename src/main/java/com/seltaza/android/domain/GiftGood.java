package com.seltaza.android.domain;

/**
 * 活动赠品; checked 1 = chosen.
 */
public class GiftGood {
	private String goods_id;
	private String goods_name;
	private String image;
	private String price;
	int checked;
	public int getChecked() {
		return checked;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getImage() {
		return image;
	}
	public String getPrice() {
		return price;
	}
	public void setChecked(int checked) {
		this.checked = checked;
	}
}

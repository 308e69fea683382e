/*
 * Holds one goods entry with its id, name, thumbnail string and comment count, reached through
 * plain getters and setters. GoodsCommentInfoList carries a list of these.
 */
package com.seltaza.android.domain;

public class GoodsCommentInfo {
	String goods_id;
	String goods_name;
	String goods_thumb;
	int comment_num;

	/**
	 * Leaves the three strings null and comment_num at zero.
	 */
	public GoodsCommentInfo() {

	}

	public GoodsCommentInfo(String goods_id, String goods_name,
			String goods_thumb, int comment_num) {
		super();
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_thumb = goods_thumb;
		this.comment_num = comment_num;
	}

	public int getComment_num() {
		return comment_num;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	@Override
	public String toString() {
		// Null strings print as "null", and comment_num prints as a plain number.
		return "GoodsCommentInfo [goods_id=" + goods_id + ", goods_name="
				+ goods_name + ", goods_thumb=" + goods_thumb
				+ ", comment_num=" + comment_num + "]";
	}

}

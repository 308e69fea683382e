/*
 * Mutable holder for three string values, goodnum, cat_name and sort_id, filled by the constructor
 * or setters and printed by toString.
 */
package com.seltaza.android.domain;

public class SearchInfo {
	/**
	 * Leaves all three fields null until the setters run.
	 */
	public SearchInfo(){
		
	}
	
	/**
	 * Keeps each argument unchanged; sort_id is a String, so ids are not checked or parsed.
	 */
	public SearchInfo(String goodnum, String cat_name, String sort_id) {
		super();
		this.goodnum = goodnum;
		this.cat_name = cat_name;
		this.sort_id = sort_id;
	}
	/**数字编号-1
	 * @Fields goodnum
	 */
	public String getGoodnum() {
		return goodnum;
	}
	/**分类名称
	 * @Fields cat_name
	 */
	public String getCat_name() {
		return cat_name;
	}
	/**分类id 
	 * @Fields sort_id
	 */
	public String getSort_id() {
		return sort_id;
	}
	public void setGoodnum(String goodnum) {
		this.goodnum = goodnum;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}
	@Override
	public String toString() {
		return "SearchInfo [goodnum=" + goodnum + ", cat_name=" + cat_name
				+ ", sort_id=" + sort_id + "]";
	}
	private String goodnum;
	private String cat_name;
	private String sort_id;
}

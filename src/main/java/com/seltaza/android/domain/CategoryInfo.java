/*
 * Carries one category's sort id, sort name, description and brand logo string as plain text
 * fields with getters and setters; it is not Serializable.
 */
package com.seltaza.android.domain;

public class CategoryInfo {
	/**
	 * sort_id is a String, not a number, so equality needs equals and ordering by it is lexical:
	 * "10" sorts before "9".
	 */
	String sort_id;
	String sort_name;
	String cat_desc;
	String brand_logo;

	public CategoryInfo() {
	}

	public CategoryInfo(String sort_id, String sort_name, String cat_desc,
			String brand_logo) {
		this.sort_id = sort_id;
		this.sort_name = sort_name;
		this.cat_desc = cat_desc;
		this.brand_logo = brand_logo;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public String getCat_desc() {
		return cat_desc;
	}

	public String getSort_id() {
		return sort_id;
	}

	public String getSort_name() {
		return sort_name;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public void setCat_desc(String cat_desc) {
		this.cat_desc = cat_desc;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	@Override
	public String toString() {
		return "CategoryInfo [sort_id=" + sort_id + ", sort_name=" + sort_name
				+ ", cat_desc=" + cat_desc + ", brand_logo=" + brand_logo + "]";
	}

}

/*
 * Bundles one shop record: numeric id and business_sn, text fields such as shop_name, logo and
 * image paths, notices and custom_2, an int shopcollect, and four lists of nested records (banner,
 * voucher, recommend, top_goods). It is a plain mutable holder. Values arrive through the full
 * constructor or the setters and leave through the getters, with no validation or derived state.
 * It is Serializable, so Java serialization of the whole graph works only if every element type in
 * its lists is also Serializable, as the shown element classes declare.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class B2BHomeInfo implements Serializable {
	
	/**
	 * Fixed at 1L. The serialization runtime compares it with the value recorded in a stream, so
	 * changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	int id;
	int business_sn;
	String shop_name;
	String app_logo;
	String app_shop_img;
	String company_name;
	/**
	 * The list fields start as empty ArrayLists, so an object built with the no-arg constructor
	 * returns empty lists from its getters, not null. The full constructor and the setters replace
	 * them with whatever reference is passed, null included.
	 */
	List<B2BHomeInfoBanner> banner = new ArrayList<B2BHomeInfoBanner>();
	List<B2BHomeInfoVoucher> voucher = new ArrayList<B2BHomeInfoVoucher>();
	String custom_2;
	List<B2BHomeInfoRecmond> recommend = new ArrayList<B2BHomeInfoRecmond>();
	List<B2BHomeInfoTopic> top_goods = new ArrayList<B2BHomeInfoTopic>();
	String shop_notice;
	String shop_note;
	int shopcollect;
	
	public B2BHomeInfo() {
		
	}

	public B2BHomeInfo(int id, int business_sn, String shop_name,
			String app_logo, String app_shop_img, String company_name,
			List<B2BHomeInfoBanner> banner,
			List<B2BHomeInfoVoucher> voucher,
			String custom_2,
			List<B2BHomeInfoRecmond> recommend,
			List<B2BHomeInfoTopic> top_goods, String shop_notice,
			String shop_note, int shopcollect) {
		super();
		this.id = id;
		this.business_sn = business_sn;
		this.shop_name = shop_name;
		this.app_logo = app_logo;
		this.app_shop_img = app_shop_img;
		this.company_name = company_name;
		// Stores the caller's list reference, not a copy, so later changes to that list show
		// through getBanner and the other list getters.
		this.banner = banner;
		this.voucher = voucher;
		this.custom_2 = custom_2;
		this.recommend = recommend;
		this.top_goods = top_goods;
		this.shop_notice = shop_notice;
		this.shop_note = shop_note;
		this.shopcollect = shopcollect;
	}

	/**
	 * Static accessor that returns the constant 1L and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getApp_logo() {
		return app_logo;
	}

	public String getApp_shop_img() {
		return app_shop_img;
	}

	public List<B2BHomeInfoBanner> getBanner() {
		return banner;
	}
	
	public int getBusiness_sn() {
		return business_sn;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getCustom_2() {
		return custom_2;
	}

	public int getId() {
		return id;
	}

	public List<B2BHomeInfoRecmond> getRecommend() {
		return recommend;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_note() {
		return shop_note;
	}

	public String getShop_notice() {
		return shop_notice;
	}

	public int getShopcollect() {
		return shopcollect;
	}

	public List<B2BHomeInfoTopic> getTop_goods() {
		return top_goods;
	}

	public List<B2BHomeInfoVoucher> getVoucher() {
		return voucher;
	}

	public void setApp_logo(String app_logo) {
		this.app_logo = app_logo;
	}

	public void setApp_shop_img(String app_shop_img) {
		this.app_shop_img = app_shop_img;
	}

	public void setBanner(List<B2BHomeInfoBanner> banner) {
		this.banner = banner;
	}
	
	public void setBusiness_sn(int business_sn) {
		this.business_sn = business_sn;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setCustom_2(String custom_2) {
		this.custom_2 = custom_2;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRecommend(List<B2BHomeInfoRecmond> recommend) {
		this.recommend = recommend;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_note(String shop_note) {
		this.shop_note = shop_note;
	}

	public void setShop_notice(String shop_notice) {
		this.shop_notice = shop_notice;
	}

	public void setShopcollect(int shopcollect) {
		this.shopcollect = shopcollect;
	}

	public void setTop_goods(List<B2BHomeInfoTopic> top_goods) {
		this.top_goods = top_goods;
	}

	public void setVoucher(List<B2BHomeInfoVoucher> voucher) {
		this.voucher = voucher;
	}

	@Override
	public String toString() {
		// Concatenates every field. The lists print through ArrayList.toString, which calls each
		// element's toString, so a banner shows up only as its pic, url and id.
		return "B2BHomeInfo [id=" + id + ", business_sn=" + business_sn
				+ ", shop_name=" + shop_name + ", app_logo=" + app_logo
				+ ", app_shop_img=" + app_shop_img + ", company_name="
				+ company_name + ", banner=" + banner + ", voucher=" + voucher
				+ ", custom_2=" + custom_2 + ", recommend=" + recommend
				+ ", top_goods=" + top_goods + ", shop_notice=" + shop_notice
				+ ", shop_note=" + shop_note + ", shopcollect=" + shopcollect
				+ "]";
	}

}

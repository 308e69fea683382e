/*
 * Gathers many home-index sections into one object: twelve lists, a HomeIndexTopIcons value and
 * two HomeIndexShopItem values, each with a getter and a setter that store or return the reference
 * directly. Nothing is computed or checked here; the class only carries values from whoever fills
 * it to whoever reads them. After default construction every list and icons are fresh empty
 * objects, while best_shop and shop_fast are null, so those two are the ones a reader must
 * null-check first.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexInfo {
	private List<CuxiaoInfo> banner = new ArrayList<CuxiaoInfo>();
	private List<HomeIndexStoreInfo> store = new ArrayList<HomeIndexStoreInfo>();
	/**
	 * Starts as a HomeIndexTopIcons built with its no-argument constructor, so getIcons() is
	 * non-null but its four image strings are null until replaced.
	 */
	private HomeIndexTopIcons icons = new HomeIndexTopIcons();
	private List<HomeIndexGoodsInfo> goods = new ArrayList<HomeIndexGoodsInfo>();
	/**
	 * Seven lists share the HomeIndexItemsInfo element type: app, groups, sh_groups,
	 * brand_goods_sales, inzone_goods_sales, new_goods_sales and top_sort, so an item's type alone
	 * does not tell which of these sections it came from.
	 */
	private List<HomeIndexItemsInfo> app = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexItemsInfo> groups = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexItemsInfo> sh_groups = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexItemsInfo> brand_goods_sales = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexItemsInfo> inzone_goods_sales = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexItemsInfo> new_goods_sales = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexTopicsInfo> sbuject = new ArrayList<HomeIndexTopicsInfo>();
	private List<HomeIndexItemsInfo> top_sort = new ArrayList<HomeIndexItemsInfo>();
	private List<HomeIndexGoodsInfo> like_goods = new ArrayList<HomeIndexGoodsInfo>();
	/**
	 * No initializer: best_shop and shop_fast stay null unless the full constructor or a setter
	 * supplies them.
	 */
	private HomeIndexShopItem best_shop;
	private HomeIndexShopItem shop_fast;
	public HomeIndexInfo() {
		super();
	}
	
	
	/**
	 * Assigns every argument as given, overriding the empty defaults; a null list argument leaves
	 * that field null, and a list passed here is shared with the caller rather than copied, so
	 * later changes the caller makes to it show through the getters.
	 */
	public HomeIndexInfo(List<CuxiaoInfo> banner,
			List<HomeIndexStoreInfo> store, HomeIndexTopIcons icons,
			List<HomeIndexGoodsInfo> goods, List<HomeIndexItemsInfo> app,
			List<HomeIndexItemsInfo> groups,
			List<HomeIndexItemsInfo> sh_groups,
			List<HomeIndexItemsInfo> brand_goods_sales,
			List<HomeIndexItemsInfo> inzone_goods_sales,
			List<HomeIndexItemsInfo> new_goods_sales,
			List<HomeIndexTopicsInfo> sbuject, List<HomeIndexItemsInfo> top_sort,
			List<HomeIndexGoodsInfo> like_goods, HomeIndexShopItem best_shop,
			HomeIndexShopItem shop_fast) {
		super();
		this.banner = banner;
		this.store = store;
		this.icons = icons;
		this.goods = goods;
		this.app = app;
		this.groups = groups;
		this.sh_groups = sh_groups;
		this.brand_goods_sales = brand_goods_sales;
		this.inzone_goods_sales = inzone_goods_sales;
		this.new_goods_sales = new_goods_sales;
		this.sbuject = sbuject;
		this.top_sort = top_sort;
		this.like_goods = like_goods;
		this.best_shop = best_shop;
		this.shop_fast = shop_fast;
	}


	/**
	 * Getters return the stored list itself, so adding to or clearing the result changes this
	 * object's state.
	 */
	public List<HomeIndexItemsInfo> getApp() {
		return app;
	}


	public List<CuxiaoInfo> getBanner() {
		return banner;
	}


	public HomeIndexShopItem getBest_shop() {
		return best_shop;
	}


	public List<HomeIndexItemsInfo> getBrand_goods_sales() {
		return brand_goods_sales;
	}


	public List<HomeIndexGoodsInfo> getGoods() {
		return goods;
	}


	public List<HomeIndexItemsInfo> getGroups() {
		return groups;
	}


	public HomeIndexTopIcons getIcons() {
		return icons;
	}


	public List<HomeIndexItemsInfo> getInzone_goods_sales() {
		return inzone_goods_sales;
	}


	public List<HomeIndexGoodsInfo> getLike_goods() {
		return like_goods;
	}


	public List<HomeIndexItemsInfo> getNew_goods_sales() {
		return new_goods_sales;
	}


	public List<HomeIndexTopicsInfo> getSbuject() {
		return sbuject;
	}


	public List<HomeIndexItemsInfo> getSh_groups() {
		return sh_groups;
	}


	public HomeIndexShopItem getShop_fast() {
		return shop_fast;
	}


	public List<HomeIndexStoreInfo> getStore() {
		return store;
	}


	public List<HomeIndexItemsInfo> getTop_sort() {
		return top_sort;
	}


	/**
	 * Setters swap the whole reference; nothing from the previous list is carried over.
	 */
	public void setApp(List<HomeIndexItemsInfo> app) {
		this.app = app;
	}


	public void setBanner(List<CuxiaoInfo> banner) {
		this.banner = banner;
	}


	public void setBest_shop(HomeIndexShopItem best_shop) {
		this.best_shop = best_shop;
	}


	public void setBrand_goods_sales(List<HomeIndexItemsInfo> brand_goods_sales) {
		this.brand_goods_sales = brand_goods_sales;
	}


	public void setGoods(List<HomeIndexGoodsInfo> goods) {
		this.goods = goods;
	}


	public void setGroups(List<HomeIndexItemsInfo> groups) {
		this.groups = groups;
	}


	public void setIcons(HomeIndexTopIcons icons) {
		this.icons = icons;
	}


	public void setInzone_goods_sales(List<HomeIndexItemsInfo> inzone_goods_sales) {
		this.inzone_goods_sales = inzone_goods_sales;
	}


	public void setLike_goods(List<HomeIndexGoodsInfo> like_goods) {
		this.like_goods = like_goods;
	}


	public void setNew_goods_sales(List<HomeIndexItemsInfo> new_goods_sales) {
		this.new_goods_sales = new_goods_sales;
	}


	public void setSbuject(List<HomeIndexTopicsInfo> sbuject) {
		this.sbuject = sbuject;
	}


	public void setSh_groups(List<HomeIndexItemsInfo> sh_groups) {
		this.sh_groups = sh_groups;
	}


	public void setShop_fast(HomeIndexShopItem shop_fast) {
		this.shop_fast = shop_fast;
	}


	public void setStore(List<HomeIndexStoreInfo> store) {
		this.store = store;
	}


	public void setTop_sort(List<HomeIndexItemsInfo> top_sort) {
		this.top_sort = top_sort;
	}


	/**
	 * Built by string concatenation, which calls each list's toString and so each element's
	 * toString; a null field prints as the word null, and the labels are literal text that does
	 * not follow a field rename.
	 */
	@Override
	public String toString() {
		return "HomeIndexInfo [banner=" + banner + ", store=" + store
				+ ", icons=" + icons + ", goods=" + goods + ", app=" + app
				+ ", groups=" + groups + ", sh_groups=" + sh_groups
				+ ", brand_goods_sales=" + brand_goods_sales
				+ ", inzone_goods_sales=" + inzone_goods_sales
				+ ", new_goods_sales=" + new_goods_sales + ", sbuject="
				+ sbuject + ", top_sort=" + top_sort + ", like_goods="
				+ like_goods + ", best_shop=" + best_shop + ", shop_fast="
				+ shop_fast + "]";
	}
	
	
	
}

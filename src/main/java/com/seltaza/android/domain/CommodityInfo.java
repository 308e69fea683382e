/*
 * Carries one page of a listing: a list of brand entries, a list of CommodityGoods, and the
 * counters total, pages, page and hasnext, all through plain accessors. CommodityInfoList carries
 * it as its data payload.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class CommodityInfo {
	/**
	 * Both lists start empty, so a no-argument instance returns non-null lists. The constructor
	 * and setters replace them by reference.
	 */
	List<CommodityBrandNameInfo> brands = new ArrayList<CommodityBrandNameInfo>();
	List<CommodityGoods> goods = new ArrayList<CommodityGoods>();
	int total;
	int pages;
	int page;
	/**
	 * Held as an int rather than a boolean, and nothing here gives its values a meaning.
	 */
	int hasnext;

	public CommodityInfo() {
	}

	public CommodityInfo(List<CommodityBrandNameInfo> brands,
			List<CommodityGoods> goods, int total, int pages, int page,
			int hasnext) {
		super();
		this.brands = brands;
		this.goods = goods;
		this.total = total;
		this.pages = pages;
		this.page = page;
		this.hasnext = hasnext;
	}

	public List<CommodityBrandNameInfo> getBrands() {
		return brands;
	}

	public List<CommodityGoods> getGoods() {
		return goods;
	}

	public int getHasnext() {
		return hasnext;
	}

	public int getPage() {
		return page;
	}

	public int getPages() {
		return pages;
	}

	public int getTotal() {
		return total;
	}

	public void setBrands(List<CommodityBrandNameInfo> brands) {
		this.brands = brands;
	}

	public void setGoods(List<CommodityGoods> goods) {
		this.goods = goods;
	}

	public void setHasnext(int hasnext) {
		this.hasnext = hasnext;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		// Prints each nested goods entry through CommodityGoods.toString, so the output grows with
		// the length of the list.
		return "CommodityInfo [brands=" + brands + ", goods=" + goods
				+ ", total=" + total + ", pages=" + pages + ", page=" + page
				+ ", hasnext=" + hasnext + "]";
	}

}

/*
 * Bundles three lists, sale, goods and news, each starting empty, behind getters and setters that
 * hand out and replace the list references directly.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class HomePromotionInfo {
	private List<HomePromotionSale> sale = new ArrayList<HomePromotionSale>();
	private List<HomePromotionGoods> goods = new ArrayList<HomePromotionGoods>();
	private List<HomePromotionNews> news = new ArrayList<HomePromotionNews>();
	public HomePromotionInfo() {
		super();
	}
	
	
	/**
	 * Arguments replace the empty defaults as given, so a null argument makes the matching getter
	 * return null.
	 */
	public HomePromotionInfo(List<HomePromotionSale> sale,
			List<HomePromotionGoods> goods, List<HomePromotionNews> news) {
		super();
		this.sale = sale;
		this.goods = goods;
		this.news = news;
	}


	/**
	 * Returns the stored list, not a copy; changes made through it are seen by every holder of
	 * this object.
	 */
	public List<HomePromotionGoods> getGoods() {
		return goods;
	}
	public List<HomePromotionNews> getNews() {
		return news;
	}
	public List<HomePromotionSale> getSale() {
		return sale;
	}
	public void setGoods(List<HomePromotionGoods> goods) {
		this.goods = goods;
	}
	public void setNews(List<HomePromotionNews> news) {
		this.news = news;
	}
	public void setSale(List<HomePromotionSale> sale) {
		this.sale = sale;
	}
	@Override
	public String toString() {
		return "HomePromotionInfo [sale=" + sale + ", goods=" + goods
				+ ", news=" + news + "]";
	}
	
}

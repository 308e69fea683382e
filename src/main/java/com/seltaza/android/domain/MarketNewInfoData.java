/*
 * Bundles a list of MarketNewInfo shops with a list of MarketNewInfoImage banners.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class MarketNewInfoData {
	/**
	 * Field initializers run before this body even though the fields are declared below it, so
	 * both lists start empty.
	 */
	public MarketNewInfoData() {
		super();
	}
	private List<MarketNewInfo> shop = new ArrayList<MarketNewInfo>();
	private List<MarketNewInfoImage> banner = new ArrayList<MarketNewInfoImage>();
	/**
	 * Replaces both empty defaults with the arguments as passed.
	 */
	public MarketNewInfoData(List<MarketNewInfo> shop,
			List<MarketNewInfoImage> banner) {
		super();
		this.shop = shop;
		this.banner = banner;
	}
	public List<MarketNewInfoImage> getBanner() {
		return banner;
	}
	public List<MarketNewInfo> getShop() {
		return shop;
	}
	public void setBanner(List<MarketNewInfoImage> banner) {
		this.banner = banner;
	}
	public void setShop(List<MarketNewInfo> shop) {
		this.shop = shop;
	}
	@Override
	public String toString() {
		return "MarketNewInfoData [shop=" + shop + ", banner=" + banner + "]";
	}
	
}

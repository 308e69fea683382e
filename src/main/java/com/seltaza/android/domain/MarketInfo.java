/*
 * Pairs a long id and a String layer with a list of MarketGoods.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class MarketInfo {
	private long id;
	private String layer;
	/**
	 * Empty after the no-arg constructor; the three-argument constructor and setGoods store the
	 * caller's list itself, which may be null.
	 */
	private List<MarketGoods> goods= new ArrayList<MarketGoods>();
	public MarketInfo() {
		super();
	}
	public MarketInfo(long id, String layer, List<MarketGoods> goods) {
		super();
		this.id = id;
		this.layer = layer;
		this.goods = goods;
	}
	public List<MarketGoods> getGoods() {
		return goods;
	}
	public long getId() {
		return id;
	}
	public String getLayer() {
		return layer;
	}
	public void setGoods(List<MarketGoods> goods) {
		this.goods = goods;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLayer(String layer) {
		this.layer = layer;
	}
	/**
	 * With id 3, layer "A" and no goods, this yields MarketInfo [id=3, layer=A, goods=[]].
	 */
	@Override
	public String toString() {
		return "MarketInfo [id=" + id + ", layer=" + layer + ", goods=" + goods
				+ "]";
	}
	
}

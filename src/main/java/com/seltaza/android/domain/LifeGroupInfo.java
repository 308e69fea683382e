/*
 * Groups three lists (category, circle and area) with a single TeamsInfo and TopAdvInfo into one
 * mutable bean; values enter through the five-argument constructor or the setters and are read
 * back through the getters, with no checks or copying in between.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class LifeGroupInfo {
	/**
	 * 类型信息
	 */
	private List<TuanCategoryInfo> category = new ArrayList<TuanCategoryInfo>();
	/**
	 * 商圈信息
	 */
	private List<CircleInfo> circle = new ArrayList<CircleInfo>();
	/**
	 * 区域信息
	 */
	private List<AreaInfo> area = new ArrayList<AreaInfo>();
	/**
	 * 详细信息
	 */
	private TeamsInfo teams;
	/**
	 * 广告位
	 */
	private TopAdvInfo advs;
	
	public LifeGroupInfo() {
		super();
	}
	
	/**
	 * Stores each argument as given, so a null list replaces the empty ArrayList default, and
	 * later getCategory, getCircle or getArea calls return null.
	 */
	public LifeGroupInfo(List<TuanCategoryInfo> category,
			List<CircleInfo> circle, List<AreaInfo> area, TeamsInfo teams,
			TopAdvInfo advs) {
		super();
		this.category = category;
		this.circle = circle;
		this.area = area;
		this.teams = teams;
		this.advs = advs;
	}
	public TopAdvInfo getAdvs() {
		return advs;
	}
	/**
	 * Returns the stored list itself, so adding to it changes this object's contents.
	 */
	public List<AreaInfo> getArea() {
		return area;
	}
	public List<TuanCategoryInfo> getCategory() {
		return category;
	}
	public List<CircleInfo> getCircle() {
		return circle;
	}
	public TeamsInfo getTeams() {
		return teams;
	}
	public void setAdvs(TopAdvInfo advs) {
		this.advs = advs;
	}
	public void setArea(List<AreaInfo> area) {
		this.area = area;
	}
	public void setCategory(List<TuanCategoryInfo> category) {
		this.category = category;
	}
	public void setCircle(List<CircleInfo> circle) {
		this.circle = circle;
	}
	public void setTeams(TeamsInfo teams) {
		this.teams = teams;
	}
	@Override
	public String toString() {
		return "LifeGroupInfo [category=" + category + ", circle=" + circle
				+ ", area=" + area + ", teams=" + teams + ", advs=" + advs
				+ "]";
	}
	
}

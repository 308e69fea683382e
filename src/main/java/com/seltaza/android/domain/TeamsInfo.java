/*
 * Holds a list of TeamsListInfo entries together with four ints, maxpage, count, p and pagesize.
 * The ints are stored as given and are never checked against the list's size.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class TeamsInfo {
	public TeamsInfo(){
		
	}
	/**
	 * Keeps the caller's list reference, replacing the default empty list; a null argument makes
	 * getTeam_list return null.
	 */
	public TeamsInfo(List<TeamsListInfo> team_list, int maxpage, int count,
			int p, int pagesize) {
		super();
		this.team_list = team_list;
		this.maxpage = maxpage;
		this.count = count;
		this.p = p;
		this.pagesize = pagesize;
	}
	/** 团队商品列表
	 * @Fields team_list
	 */
	public List<TeamsListInfo> getTeam_list() {
		return team_list;
	}
	/**  最大页
	 * @Fields maxpage
	 */
	public int getMaxpage() {
		return maxpage;
	}
	/** 团队商品总数量
	 * @Fields count
	 */
	public int getCount() {
		return count;
	}
	/** 列表的页码
	 * @Fields p
	 */
	public int getP() {
		return p;
	}
	/** 列表的每页记录数量
	 * @Fields pagesize
	 */
	public int getPagesize() {
		return pagesize;
	}
	public void setTeam_list(List<TeamsListInfo> team_list) {
		this.team_list = team_list;
	}
	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setP(int p) {
		this.p = p;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	@Override
	public String toString() {
		return "TeamsInfo [team_list=" + team_list + ", maxpage=" + maxpage
				+ ", count=" + count + ", p=" + p + ", pagesize=" + pagesize
				+ "]";
	}
	/**
	 * Starts empty, so a no-arg instance gives a list, not null.
	 */
	private List<TeamsListInfo> team_list = new ArrayList<TeamsListInfo>();
	/**
	 * Set independently of count and pagesize; no value here is derived from another.
	 */
	private int maxpage;
	private int count;
	private int p;
	private int pagesize;
}

/*
 * Holds the inner part of the ad recommendation response: one TuanAdHead plus a list of TuanAd
 * entries. TuanAdInfoList carries it as its data field.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

//查询广告推荐 json内二级
public class TuanAdInfo {
	
	/**
	 * Starts as an empty list, so getTeams on a default-built object does not return null. The
	 * setter and the full constructor store the given list itself.
	 */
	private List<TuanAd> teams = new ArrayList<TuanAd>();
	private TuanAdHead adv;
	
	public TuanAdInfo() {
		super();
	}
	public TuanAdInfo(List<TuanAd> teams, TuanAdHead adv) {
		super();
		this.teams = teams;
		this.adv = adv;
	}
	public TuanAdHead getAdv() {
		return adv;
	}
	public List<TuanAd> getTeams() {
		return teams;
	}
	
	public void setAdv(TuanAdHead adv) {
		this.adv = adv;
	}
	public void setTeams(List<TuanAd> teams) {
		this.teams = teams;
	}
	@Override
	public String toString() {
		return "TuanAdInfo [teams=" + teams + ", adv=" + adv + "]";
	}
	
	
	
	
}

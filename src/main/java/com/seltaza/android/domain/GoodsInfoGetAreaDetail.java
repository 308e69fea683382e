/*
 * Two string values, psStr and yfStr, that the constructor and setters store and the getters
 * return unchanged.
 */
package com.seltaza.android.domain;

public class GoodsInfoGetAreaDetail {
	String psStr;
	String yfStr;
	public GoodsInfoGetAreaDetail(String psStr, String yfStr) {
		super();
		this.psStr = psStr;
		this.yfStr = yfStr;
	}
	public String getPsStr() {
		return psStr;
	}
	public String getYfStr() {
		return yfStr;
	}
	public void setPsStr(String psStr) {
		this.psStr = psStr;
	}
	public void setYfStr(String yfStr) {
		this.yfStr = yfStr;
	}
	
	
}

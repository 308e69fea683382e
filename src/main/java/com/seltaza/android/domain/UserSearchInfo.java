package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 一条搜索历史
 */
public class UserSearchInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String search_name;
	public String getSearch_name() {
		return search_name;
	}
	public void setSearch_name(String search_name) {
		this.search_name = search_name;
	}
}

package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购类型: group_id and its tags (may be empty).
 */
public class TuanCategoryInfo {
	private String name;
	private int group_id;
	private List<TuanTagInfo> tag = new ArrayList<TuanTagInfo>();
	public int getGroup_id() {
		return group_id;
	}
	public String getName() {
		return name;
	}
	public List<TuanTagInfo> getTag() {
		return tag;
	}
}

package com.seltaza.android.domain;

/**
 * 团购类型下的标签, element of TuanCategoryInfo.tag.
 */
public class TuanTagInfo {
	private String name;
	private int tag_id;
	public String getName() {
		return name;
	}
	public int getTag_id() {
		return tag_id;
	}
}

/*
 * Bundles a list of GroupCommentList entries with a separate integer comment count.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class GroupComment {
	/**
	 * Starts empty, so getShtcomments on a default-built instance returns an empty list until a
	 * setter or the constructor replaces it.
	 */
	private List<GroupCommentList> shtcomments = new ArrayList<GroupCommentList>();
	/**
	 * Stored on its own and never derived from the list size, so the two can differ. For example,
	 * a count of 20 may come with only 5 entries in the list.
	 */
	private int team_commentnum;
	public GroupComment() {
		super();
	}
	public GroupComment(List<GroupCommentList> shtcomments, int team_commentnum) {
		super();
		this.shtcomments = shtcomments;
		this.team_commentnum = team_commentnum;
	}
	public List<GroupCommentList> getShtcomments() {
		return shtcomments;
	}
	public int getTeam_commentnum() {
		return team_commentnum;
	}
	public void setShtcomments(List<GroupCommentList> shtcomments) {
		this.shtcomments = shtcomments;
	}
	public void setTeam_commentnum(int team_commentnum) {
		this.team_commentnum = team_commentnum;
	}
	@Override
	public String toString() {
		return "GroupComment [shtcomments=" + shtcomments
				+ ", team_commentnum=" + team_commentnum + "]";
	}
	
	
	
}

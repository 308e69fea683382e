/*
 * Holds one comment entry: the commenting user's id and two name strings, the comment text, an
 * integer grade, display and wantmore strings, and a time string. It implements Serializable, and
 * its values are set through the constructor or setters and returned unchanged.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GroupCommentList implements Serializable{
	private int user_id;
	private String comment_content;
	/**
	 * No range is enforced, so any int is accepted, and an unset grade reads as 0.
	 */
	private int comment_grade;
	private String comment_wantmore;
	private String comment_display;
	/**
	 * Kept as text, so sorting comments by time requires parsing. Plain string order matches time
	 * order only when every value uses the same fixed-width format.
	 */
	private String comment_time;
	private String username;
	/**
	 * username and usernameshot are separate fields; setting one never updates the other.
	 */
	private String usernameshot;
	public GroupCommentList() {
		super();
	}
	/**
	 * Arguments are positional, with several adjacent Strings, so a swapped pair compiles and
	 * lands in the wrong fields without error.
	 */
	public GroupCommentList(int user_id, String comment_content,
			int comment_grade, String comment_wantmore, String comment_display,
			String comment_time, String username, String usernameshot) {
		super();
		this.user_id = user_id;
		this.comment_content = comment_content;
		this.comment_grade = comment_grade;
		this.comment_wantmore = comment_wantmore;
		this.comment_display = comment_display;
		this.comment_time = comment_time;
		this.username = username;
		this.usernameshot = usernameshot;
	}
	public String getComment_content() {
		return comment_content;
	}
	public String getComment_display() {
		return comment_display;
	}
	public int getComment_grade() {
		return comment_grade;
	}
	public String getComment_time() {
		return comment_time;
	}
	public String getComment_wantmore() {
		return comment_wantmore;
	}
	public int getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	public String getUsernameshot() {
		return usernameshot;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
	public void setComment_display(String comment_display) {
		this.comment_display = comment_display;
	}
	public void setComment_grade(int comment_grade) {
		this.comment_grade = comment_grade;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	public void setComment_wantmore(String comment_wantmore) {
		this.comment_wantmore = comment_wantmore;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUsernameshot(String usernameshot) {
		this.usernameshot = usernameshot;
	}
	@Override
	public String toString() {
		// Prints every field, with "null" for any String that was never set.
		return "GroupCommentList [user_id=" + user_id + ", comment_content="
				+ comment_content + ", comment_grade=" + comment_grade
				+ ", comment_wantmore=" + comment_wantmore
				+ ", comment_display=" + comment_display + ", comment_time="
				+ comment_time + ", username=" + username + ", usernameshot="
				+ usernameshot + "]";
	}
	
	
	
}

package com.seltaza.android.domain;

import java.io.Serializable;

public class RankInfo implements Serializable{
	
	/**
	 * Fixed at 1 so that data serialized before a compatible field change still deserializes.
	 * Without it, Java derives an id from the class shape, and that id changes with any field
	 * edit.
	 */
	private static final long serialVersionUID = 1L;
	
		/**
		 * The serialized form depends on these field names and types. Retyping a field makes older
		 * serialized data fail to read, and renaming one leaves the new field at its default.
		 */
		private long goods_id;  //对应的商品ID
	    private long user_id;//对应用户id
	    private String user_name;//对应的用户名
	    private long id;//本评论id
	    private String content;//评论内容
	    private long add_time;//评论添加时间
	    private String title;//评论题目
	    private String virtue;//优点
	    private String defect;//缺点
	    /**
	     * No range is enforced, so any int is kept.
	     */
	    private int rank;//评论等级

		/**
		 * Leaves ids, add_time and rank at 0 and all Strings null.
		 */
		public RankInfo() {
			super();
		}


		
		/**
		 * @param goods_id
		 * @param user_id
		 * @param user_name
		 * @param id
		 * @param content
		 * @param add_time
		 * @param title
		 * @param virtue
		 * @param defect
		 * @param rank
		 */
		public RankInfo(long goods_id, long user_id, String user_name, long id,
				String content, long add_time, String title, String virtue,
				String defect, int rank) {
			super();
			this.goods_id = goods_id;
			this.user_id = user_id;
			this.user_name = user_name;
			this.id = id;
			this.content = content;
			this.add_time = add_time;
			this.title = title;
			this.virtue = virtue;
			this.defect = defect;
			this.rank = rank;
		}

		/**
		 * @return the serialversionuid
		 */
		public static long getSerialversionuid() {
			// A static accessor that always returns 1.
			return serialVersionUID;
		}

		/**
		 * @return the add_time
		 */
		public long getAdd_time() {
			return add_time;
		}

		/**
		 * @return the content
		 */
		public String getContent() {
			return content;
		}

		/**
		 * @return the defect
		 */
		public String getDefect() {
			return defect;
		}

		/**
		 * @return the goods_id
		 */
		public long getGoods_id() {
			return goods_id;
		}

		/**
		 * @return the id
		 */
		public long getId() {
			return id;
		}

		/**
		 * @return the rank
		 */
		public int getRank() {
			return rank;
		}

		/**
		 * @return the title
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * @return the user_id
		 */
		public long getUser_id() {
			return user_id;
		}

		/**
		 * @return the user_name
		 */
		public String getUser_name() {
			return user_name;
		}

		/**
		 * @return the virtue
		 */
		public String getVirtue() {
			return virtue;
		}

		/**
		 * @param add_time the add_time to set
		 */
		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}

		/**
		 * @param content the content to set
		 */
		public void setContent(String content) {
			this.content = content;
		}

		/**
		 * @param defect the defect to set
		 */
		public void setDefect(String defect) {
			this.defect = defect;
		}

		/**
		 * @param goods_id the goods_id to set
		 */
		public void setGoods_id(long goods_id) {
			this.goods_id = goods_id;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(long id) {
			this.id = id;
		}

		/**
		 * @param rank the rank to set
		 */
		public void setRank(int rank) {
			this.rank = rank;
		}

		/**
		 * @param title the title to set
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * @param user_id the user_id to set
		 */
		public void setUser_id(long user_id) {
			this.user_id = user_id;
		}

		/**
		 * @param user_name the user_name to set
		 */
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		/**
		 * @param virtue the virtue to set
		 */
		public void setVirtue(String virtue) {
			this.virtue = virtue;
		}

		@Override
		public String toString() {
			return "RankInfo [goods_id=" + goods_id + ", user_id=" + user_id
					+ ", user_name=" + user_name + ", id=" + id + ", content="
					+ content + ", add_time=" + add_time + ", title=" + title
					+ ", virtue=" + virtue + ", defect=" + defect + ", rank="
					+ rank + "]";
		}
	
		
	    
	    
	
}

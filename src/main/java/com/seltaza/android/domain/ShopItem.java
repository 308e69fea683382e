/*
 * Mutable record of an item with an int id, a topic, content, an image string, a long add_time and
 * a stores_name. Values go in through the constructor or setters and come out through the getters
 * and toString.
 */
package com.seltaza.android.domain;

public class ShopItem {
	/**
	 * Leaves the strings null and id and add_time at 0 until they are set.
	 */
	public ShopItem() {
		
	}
	/**
	 * The argument order differs from StoresInfo, which takes stores_name second. Matching
	 * arguments by position between the two classes would mix the fields up.
	 */
	public ShopItem(int id, String topic, String content,
			String image, long add_time, String stores_name) {
		super();
		this.id = id;
		this.topic = topic;
		this.content = content;
		this.image = image;
		this.add_time = add_time;
		this.stores_name = stores_name;
	}
	/**postID
	 * @Fields id
	 */
	public int getId() {
		return id;
	}
	/**  文章分类
	 * @Fields topic
	 */
	public String getTopic() {
		return topic;
	}
	/**  文章内容
	 * @Fields content
	 */
	public String getContent() {
		return content;
	}
	/** 文章图标
	 * @Fields image
	 */
	public String getImage() {
		return image;
	}
	/** 发布时间
	 * @Fields add_time
	 */
	public long getAdd_time() {
		return add_time;
	}
	/**门店 当 topic == xxx时，该字段有值 
	 * @Fields stores_name
	 */
	public String getStores_name() {
		return stores_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
	public void setStores_name(String stores_name) {
		this.stores_name = stores_name;
	}
	@Override
	public String toString() {
		return "ShopItem [id=" + id + ", topic=" + topic + ", content="
				+ content + ", image=" + image + ", add_time=" + add_time
				+ ", stores_name=" + stores_name + "]";
	}
	private int id;
	private String topic;
	private String content;
	private String image;
	/**
	 * Because this is a long, values beyond the int range fit without overflow.
	 */
	private long add_time;
	private String stores_name;
}

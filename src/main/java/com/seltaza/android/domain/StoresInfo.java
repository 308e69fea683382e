/*
 * Mutable record with the same six values as ShopItem: an int id, stores_name, topic, content,
 * image and a long add_time. It is filled by the constructor or setters and printed by toString.
 */
package com.seltaza.android.domain;

public class StoresInfo {
	/**
	 * Leaves the strings null and id and add_time at 0.
	 */
	public StoresInfo(){
		
	}
	/**
	 * Takes stores_name as its second argument, unlike ShopItem's constructor, which takes it
	 * last. Callers converting between the two must map the values by name, not by position.
	 */
	public StoresInfo(int id, String stores_name, String topic, String content,
			String image, long add_time) {
		super();
		this.id = id;
		this.stores_name = stores_name;
		this.topic = topic;
		this.content = content;
		this.image = image;
		this.add_time = add_time;
	}
	/** postID
	 * @Fields id
	 */
	public int getId() {
		return id;
	}
	/** 门店 
	 * @Fields stores_name
	 */
	public String getStores_name() {
		return stores_name;
	}
	/** 文章标题
	 * @Fields topic
	 */
	public String getTopic() {
		return topic;
	}
	/** 文章内容
	 * @Fields content
	 */
	public String getContent() {
		return content;
	}
	/** 文章图片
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
	public void setId(int id) {
		this.id = id;
	}
	public void setStores_name(String stores_name) {
		this.stores_name = stores_name;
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
	@Override
	public String toString() {
		return "StoresInfo [id=" + id + ", stores_name=" + stores_name
				+ ", topic=" + topic + ", content=" + content + ", image="
				+ image + ", add_time=" + add_time + "]";
	}
	private int id;
	private String stores_name;
	private String topic;
	private String content;
	private String image;
	/**
	 * Stored as a long, so a value above 2147483647 still fits without overflow.
	 */
	private long add_time;
}

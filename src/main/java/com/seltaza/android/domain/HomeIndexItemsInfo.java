/*
 * Carries one item's id, topic, content, image, add_time and stores_name through getters and
 * setters, with no validation and no derived values.
 */
package com.seltaza.android.domain;

/**
 * Has the same six fields as HomeIndexStoreInfo but no shared supertype, so a change to one class
 * does not reach the other.
 */
public class HomeIndexItemsInfo {
	private int id;
	private String topic;
	private String content;
	private String image;
	/**
	 * Held as a long with no unit conversion here; it is 0 when the no-argument constructor is
	 * used.
	 */
	private long add_time;
	private String stores_name;
	public HomeIndexItemsInfo() {
		super();
	}
	
	
	public HomeIndexItemsInfo(int id, String topic, String content,
			String image, long add_time, String stores_name) {
		super();
		this.id = id;
		this.topic = topic;
		this.content = content;
		this.image = image;
		this.add_time = add_time;
		this.stores_name = stores_name;
	}


	public long getAdd_time() {
		return add_time;
	}
	public String getContent() {
		return content;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getStores_name() {
		return stores_name;
	}

	public String getTopic() {
		return topic;
	}
	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setStores_name(String stores_name) {
		this.stores_name = stores_name;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	/**
	 * The labels are literal text, so renaming a field does not update them.
	 */
	@Override
	public String toString() {
		return "HomeIndexItemsInfo [id=" + id + ", topic=" + topic
				+ ", content=" + content + ", image=" + image + ", add_time="
				+ add_time + ", stores_name=" + stores_name + "]";
	}
	
	
}

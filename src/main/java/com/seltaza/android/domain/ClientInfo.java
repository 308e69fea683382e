/*
 * Records a device's serial code, an int type, brand, model, screen width and height, and OS name
 * and version. Values come through the eight-argument constructor or the setters, are read back
 * through getters and are reported together by toString; the class is not Serializable.
 */
package com.seltaza.android.domain;

/**
 * 
 * @类名: ClientInfo
 * @描述: 用户的硬件信息
 */
public class ClientInfo {
	String serial_code;
	/**
	 * A bare int; this class gives no meaning to its values.
	 */
	int type;
	String brand;
	String model;
	/**
	 * Unset dimensions stay 0 and nothing checks them, so width / height on a default instance
	 * throws ArithmeticException.
	 */
	int screen_width;
	int screen_height;
	String os_name;
	String os_version;
	public ClientInfo(){}
	/**
	 * Arguments are taken by position. brand and model, and screen_width and screen_height, share
	 * types, so swapping either pair compiles without error.
	 */
	public ClientInfo(String serial_code, int type,
			String brand, String model, int screen_width, int screen_height,
			String os_name, String os_version) {
		this.serial_code = serial_code;
		this.type = type;
		this.brand = brand;
		this.model = model;
		this.screen_width = screen_width;
		this.screen_height = screen_height;
		this.os_name = os_name;
		this.os_version = os_version;
	}
	
	public String getBrand() {
		return brand;
	}
	public String getModel() {
		return model;
	}
	public String getOs_name() {
		return os_name;
	}
	public String getOs_version() {
		return os_version;
	}
	public int getScreen_height() {
		return screen_height;
	} 
	public int getScreen_width() {
		return screen_width;
	}
	public String getSerial_code() {
		return serial_code;
	}
	public int getType() {
		return type;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}
	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}
	public void setScreen_height(int screen_height) {
		this.screen_height = screen_height;
	}
	public void setScreen_width(int screen_width) {
		this.screen_width = screen_width;
	}
	public void setSerial_code(String serial_code) {
		this.serial_code = serial_code;
	}
	public void setType(int type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "ClientInfo [serial_code=" + serial_code + ", type=" + type
				+ ", brand=" + brand + ", model=" + model + ", screen_width="
				+ screen_width + ", screen_height=" + screen_height
				+ ", os_name=" + os_name + ", os_version=" + os_version + "]";
	}
	
	 
}

/*
 * Holds five strings: a client number, a cert key, a first-setup value, a last refresh key and a
 * message. Each has a getter and setter, and toString prints all five.
 */
package com.seltaza.android.domain;

/**
 * 
 * @类名: ClientKeyInfo
 * @描述 : 用户与服务器约定的秘钥信息
 */
public class ClientKeyInfo {
	/**
	 * The trailing semicolon after this constructor is an empty declaration and has no effect.
	 */
	public ClientKeyInfo(){};
	String client_no;
	String certkey;
	/**
	 * firstsetup and lastrefkey are kept as raw strings; nothing in this class parses, compares or
	 * validates them.
	 */
	String firstsetup;
	String lastrefkey;
	String message;
	public ClientKeyInfo(String client_no, String certkey,
			String firstsetup, String lastrefkey, String message) {
		this.client_no = client_no;
		this.certkey = certkey;
		this.firstsetup = firstsetup;
		this.lastrefkey = lastrefkey;
		this.message = message;
	}
	public String getCertkey() {
		return certkey;
	}
	public String getClient_no() {
		return client_no;
	}
	public String getFirstsetup() {
		return firstsetup;
	}
	public String getLastrefkey() {
		return lastrefkey;
	}
	public String getMessage() {
		return message;
	}
	public void setCertkey(String certkey) {
		this.certkey = certkey;
	}
	public void setClient_no(String client_no) {
		this.client_no = client_no;
	}
	public void setFirstsetup(String firstsetup) {
		this.firstsetup = firstsetup;
	}
	public void setLastrefkey(String lastrefkey) {
		this.lastrefkey = lastrefkey;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "ClientKeyInfo [client_no=" + client_no + ", certkey=" + certkey
				+ ", firstsetup=" + firstsetup + ", lastrefkey=" + lastrefkey
				+ ", message=" + message + "]";
	}

	
}

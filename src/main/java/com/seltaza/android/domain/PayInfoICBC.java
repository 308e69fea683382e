/*
 * Holds seven String values as given: icbcregurl, interfaceName, interfaceVersion, tranData,
 * merSignMsg, merCert and pay_button. Nothing here encodes, checks or combines them. toString
 * prints all seven in that order.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class PayInfoICBC implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * icbcregurl stands apart in the declarations but is handled like the other six fields: it is
	 * set by the constructor or its setter, and toString prints it first.
	 */
	private String icbcregurl;
	
	private String interfaceName;
	private String interfaceVersion;
	private String tranData;
	private String merSignMsg;
	private String merCert;
	private String pay_button;
	
	
	public PayInfoICBC() {
	}


	/**
	 * Stores each argument in the field of the same name. All seven are Strings, so arguments
	 * passed in the wrong order still compile and go unnoticed.
	 */
	public PayInfoICBC(String icbcregurl, String interfaceName,
			String interfaceVersion, String tranData, String merSignMsg,
			String merCert, String pay_button) {
		super();
		this.icbcregurl = icbcregurl;
		this.interfaceName = interfaceName;
		this.interfaceVersion = interfaceVersion;
		this.tranData = tranData;
		this.merSignMsg = merSignMsg;
		this.merCert = merCert;
		this.pay_button = pay_button;
	}




	public static long getSerialversionuid() {
		return serialVersionUID;
	}




	public String getIcbcregurl() {
		return icbcregurl;
	}




	public String getInterfaceName() {
		return interfaceName;
	}




	public String getInterfaceVersion() {
		return interfaceVersion;
	}




	public String getMerCert() {
		return merCert;
	}




	public String getMerSignMsg() {
		return merSignMsg;
	}




	public String getPay_button() {
		return pay_button;
	}




	public String getTranData() {
		return tranData;
	}




	public void setIcbcregurl(String icbcregurl) {
		this.icbcregurl = icbcregurl;
	}




	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}




	public void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}




	public void setMerCert(String merCert) {
		this.merCert = merCert;
	}




	public void setMerSignMsg(String merSignMsg) {
		this.merSignMsg = merSignMsg;
	}




	public void setPay_button(String pay_button) {
		this.pay_button = pay_button;
	}




	public void setTranData(String tranData) {
		this.tranData = tranData;
	}




	@Override
	public String toString() {
		return "PayInfoICBC [icbcregurl=" + icbcregurl + ", interfaceName="
				+ interfaceName + ", interfaceVersion=" + interfaceVersion
				+ ", tranData=" + tranData + ", merSignMsg=" + merSignMsg
				+ ", merCert=" + merCert + ", pay_button=" + pay_button + "]";
	}
	
}

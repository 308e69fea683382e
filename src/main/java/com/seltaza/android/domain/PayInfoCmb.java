/*
 * Carries a set of named payment values as given: branch and bill numbers, a date, an amount,
 * merchant URL and parameter strings, and action and button texts. Each value is returned through
 * its getter, and toString prints all ten. Nothing here builds, formats or validates them.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class PayInfoCmb implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Most fields have capitalised names, so their setters and the constructor assign them without
	 * this; the lower-case parameter names never shadow them. action and button are the only
	 * fields that need this.
	 */
	private String MfcISAPICommand;
    private String BranchID;
    private String CoNo;
    private String BillNo;
    /**
     * A String field named Date, not java.util.Date; no parsing or format check happens here.
     */
    private String Date;
    /**
     * The only numeric field. As a double, a value such as 0.1 is not stored exactly, so text made
     * from it may need rounding.
     */
    private double Amount;
    private String MerchantUrl;
    private String MerchantPara;
    private String action;
    private String button;
    
    
	public PayInfoCmb() {
	}
	
	public PayInfoCmb(String mfcISAPICommand, String branchID, String coNo,
			String billNo, String date, double amount, String merchantUrl,
			String merchantPara, String action, String button) {
		super();
		MfcISAPICommand = mfcISAPICommand;
		BranchID = branchID;
		CoNo = coNo;
		BillNo = billNo;
		Date = date;
		Amount = amount;
		MerchantUrl = merchantUrl;
		MerchantPara = merchantPara;
		this.action = action;
		this.button = button;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getAction() {
		return action;
	}

	public double getAmount() {
		return Amount;
	}

	public String getBillNo() {
		return BillNo;
	}

	public String getBranchID() {
		return BranchID;
	}

	public String getButton() {
		return button;
	}

	public String getCoNo() {
		return CoNo;
	}

	public String getDate() {
		return Date;
	}

	public String getMerchantPara() {
		return MerchantPara;
	}

	public String getMerchantUrl() {
		return MerchantUrl;
	}

	public String getMfcISAPICommand() {
		return MfcISAPICommand;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setBillNo(String billNo) {
		BillNo = billNo;
	}

	public void setBranchID(String branchID) {
		BranchID = branchID;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public void setCoNo(String coNo) {
		CoNo = coNo;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setMerchantPara(String merchantPara) {
		MerchantPara = merchantPara;
	}

	public void setMerchantUrl(String merchantUrl) {
		MerchantUrl = merchantUrl;
	}

	public void setMfcISAPICommand(String mfcISAPICommand) {
		MfcISAPICommand = mfcISAPICommand;
	}

	@Override
	public String toString() {
		return "PayInfoCmb [MfcISAPICommand=" + MfcISAPICommand
				+ ", BranchID=" + BranchID + ", CoNo=" + CoNo + ", BillNo="
				+ BillNo + ", Date=" + Date + ", Amount=" + Amount
				+ ", MerchantUrl=" + MerchantUrl + ", MerchantPara="
				+ MerchantPara + ", action=" + action + ", button=" + button
				+ "]";
	}
	
}

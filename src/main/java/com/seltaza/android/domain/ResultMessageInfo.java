package com.seltaza.android.domain;

/**
 * The code is a long here, while the list wrappers keep their status in an int errno.
 */
public class ResultMessageInfo {
	private long code;
	private String resultMessages;

	/**
	 * Leaves code 0 and the message null.
	 */
	public ResultMessageInfo() {
		super();
	}

	/**
	 * @param code
	 * @param resultMessages
	 */
	public ResultMessageInfo(long code, String resultMessages) {
		super();
		this.code = code;
		this.resultMessages = resultMessages;
	}

	/**
	 * @return the code
	 */
	public long getCode() {
		return code;
	}

	/**
	 * @return the resultMessages
	 */
	public String getResultMessages() {
		return resultMessages;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(long code) {
		this.code = code;
	}

	/**
	 * @param resultMessages
	 *            the resultMessages to set
	 */
	public void setResultMessages(String resultMessages) {
		this.resultMessages = resultMessages;
	}

	@Override
	public String toString() {
		return "ResultMessage [code=" + code + ", resultMessages="
				+ resultMessages + "]";
	}

}

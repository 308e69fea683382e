package com.seltaza.android.domain;

/**
 * No constructors are declared, so err starts at 0 and errstr at null.
 */
public class ErrorInfo {
	int err;
	String errstr;

	public int getErr() {
		return err;
	}

	public String getErrstr() {
		return errstr;
	}

	public void setErr(int err) {
		this.err = err;
	}

	public void setErrstr(String errstr) {
		this.errstr = errstr;
	}

}

/*
 * Wraps a list of B2BCartGoods with an int error number and an error string as one serializable
 * result.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AddressInfoList this wrapper is Serializable; its data list serializes with it as long as
 * the list implementation is Serializable, as the default ArrayList is.
 */
public class B2BCartInfoList implements Serializable {
    private static final long serialVersionUID = 1L;
    int errno;
    String error;
    List<B2BCartGoods> data = new ArrayList<B2BCartGoods>();

    public B2BCartInfoList() {

    }

    public B2BCartInfoList(int errno, String error, List<B2BCartGoods> data) {
        super();
        this.errno = errno;
        this.error = error;
        this.data = data;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<B2BCartGoods> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getError() {
        return error;
    }

    public void setData(List<B2BCartGoods> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // The printed label reads CartInfoList rather than the class name, so log searches need
        // that text.
        return "CartInfoList [errno=" + errno + ", error=" + error + ", data="
                + data + "]";
    }

}

/*
 * Wraps the list of B2BHomeCategory entries with an int error number and an error string, the same
 * shape as AddressInfoList but typed as a concrete ArrayList.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;

public class B2BHomeCategoryList {
    int errno;
    String error;
    /**
     * Empty by default; the three-argument constructor and setData store the caller's list
     * directly, so later changes to that list show up here.
     */
    ArrayList<B2BHomeCategory> data = new ArrayList<B2BHomeCategory>();

    public B2BHomeCategoryList() {

    }

    public B2BHomeCategoryList(int errno, String error,
                               ArrayList<B2BHomeCategory> data) {
        super();
        this.errno = errno;
        this.error = error;
        this.data = data;
    }

    public ArrayList<B2BHomeCategory> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getError() {
        return error;
    }

    public void setData(ArrayList<B2BHomeCategory> data) {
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
        return "B2BHomeCategoryList [errno=" + errno + ", error=" + error
                + ", data=" + data + "]";
    }

}

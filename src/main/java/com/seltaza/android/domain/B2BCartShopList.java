/*
 * Top of the cart tree: a list of B2BCartShop plus a total kept as a String; the shop list starts
 * empty, not null.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class B2BCartShopList implements Serializable {
    /**
     * Held as text, so any arithmetic on it needs parsing first.
     */
    private String total;
    ArrayList<B2BCartShop> shop = new ArrayList<B2BCartShop>();
    private static final long serialVersionUID = 111L;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public ArrayList<B2BCartShop> getShop() {
        return shop;
    }

    public String getTotal() {
        return total;
    }

    public void setShop(ArrayList<B2BCartShop> shop) {
        this.shop = shop;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}

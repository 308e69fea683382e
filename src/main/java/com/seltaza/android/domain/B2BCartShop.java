/*
 * Represents one shop in the cart, holding its activities list plus check and editAll flags;
 * B2BCartShopList collects these, and each B2BCartActive inside holds the goods.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class B2BCartShop implements Serializable {
    /**
     * An int here, while B2BCartActive and B2BCartGoods carry shop_id as a String, so comparing
     * across levels needs a conversion such as String.valueOf.
     */
    private int shop_id;
    private String shop_name;
    private String active;
    /**
     * No initializer: getActives returns null until setActives runs.
     */
    private ArrayList<B2BCartActive> actives;
    boolean check = false;
    boolean editAll = false;
    private static final long serialVersionUID = 111L;

    public String getActive() {
        return active;
    }

    public ArrayList<B2BCartActive> getActives() {
        return actives;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isEditAll() {
        return editAll;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setActives(ArrayList<B2BCartActive> actives) {
        this.actives = actives;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

}

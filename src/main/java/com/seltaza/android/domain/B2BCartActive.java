/*
 * Groups cart goods under one activity of a shop, carrying the goods list, a selection flag and
 * discount figures; instances sit in B2BCartShop.actives and hold B2BCartGoods entries.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes its goods list, which works because B2BCartGoods and the
 * B2BCartEditActive entries it holds are Serializable as well.
 */
public class B2BCartActive implements Serializable {
    private String id;
    private int type;
    private String name;
    private String shop_id;
    private String shop_name;
    /**
     * Selection is a boolean here, while B2BCartGoods keeps its own checked state as an int;
     * nothing in this class keeps the two in step.
     */
    boolean scheck = false;
    /**
     * Has no initializer, so getGoods returns null until setGoods is called.
     */
    private ArrayList<B2BCartGoods> goods;
    double discount = 0;
    int gift_num = 0; //是否能领取优惠券
    int status = 0; //活动状态 1>正常, 0>未开始, -1>已结束
    private static final long serialVersionUID = 111L;

    public double getDiscount() {
        return discount;
    }

    public int getGift_num() {
        return gift_num;
    }

    public ArrayList<B2BCartGoods> getGoods() {
        return goods;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isScheck() {
        return scheck;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public void setGoods(ArrayList<B2BCartGoods> goods) {
        this.goods = goods;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheck(boolean scheck) {
        this.scheck = scheck;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

}

/*
 * Describes a top-level category with its shop id, id, name and a list of B2BHomeCategoryChild
 * entries, forming a two-level tree that B2BHomeCategoryList wraps.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;

public class B2BHomeCategory {
    /**
     * Each child stores its own shop_id, and nothing here checks that it matches this one.
     */
    int shop_id;
    int id;
    String sort_name;
    /**
     * Starts as an empty list, but the full constructor and setChilds store whatever is passed,
     * including null, which toString then prints as childs=null.
     */
    ArrayList<B2BHomeCategoryChild> childs = new ArrayList<B2BHomeCategoryChild>();

    public B2BHomeCategory() {

    }

    public B2BHomeCategory(int shop_id, int id, String sort_name,
                           ArrayList<B2BHomeCategoryChild> childs) {
        super();
        this.shop_id = shop_id;
        this.id = id;
        this.sort_name = sort_name;
        this.childs = childs;
    }

    public ArrayList<B2BHomeCategoryChild> getChilds() {
        return childs;
    }

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setChilds(ArrayList<B2BHomeCategoryChild> childs) {
        this.childs = childs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    @Override
    public String toString() {
        return "B2BHomeCategory [shop_id=" + shop_id + ", id=" + id
                + ", sort_name=" + sort_name + ", childs=" + childs + "]";
    }

}

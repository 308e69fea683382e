/*
 * Leaf entry of the category tree: an id, a name and a shop id, with no further children.
 */
package com.seltaza.android.domain;

/**
 * Not Serializable, like its parent B2BHomeCategory, so writing either through ObjectOutputStream
 * throws NotSerializableException.
 */
public class B2BHomeCategoryChild {
    int id;
    String sort_name;
    int shop_id;

    public B2BHomeCategoryChild() {

    }

    /**
     * Arguments go in id, sort_name, shop_id order, while the parent B2BHomeCategory constructor
     * takes shop_id first.
     */
    public B2BHomeCategoryChild(int id, String sort_name, int shop_id) {
        super();
        this.id = id;
        this.sort_name = sort_name;
        this.shop_id = shop_id;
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
        return "B2BHomeCategoryChild [id=" + id + ", sort_name=" + sort_name
                + ", shop_id=" + shop_id + "]";
    }

}

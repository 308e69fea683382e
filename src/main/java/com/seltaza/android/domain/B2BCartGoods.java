/*
 * Holds one cart line item: identifiers, names, image, prices, quantity, several int and string
 * status markers, and a list of B2BCartEditActive options. Instances are built either empty
 * through the no-argument constructor and then filled by setters, or in one step through the
 * 25-argument constructor. Both paths reach the same fields, and toString prints all of them,
 * including the nested actives list.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Apart from the serialization constant, fields lack an access modifier, so classes in this
 * package can change them without the setters.
 */
public class B2BCartGoods implements Serializable {
    /**
     * Shares the 111L value with the other cart classes; serialVersionUID is checked per class, so
     * the shared number causes no clash.
     */
    private static final long serialVersionUID = 111L;
    String goods_group_sn;
    String goods_group_name;
    String image;
    int rec_id;
    int goods_id;
    String goods_sn;
    String goods_name;
    String title;
    /**
     * Prices are double, so sums over several items carry binary rounding; for example 0.1 + 0.2
     * evaluates to 0.30000000000000004 unless formatted for display.
     */
    double market_price;
    double price;
    int num;
    int goods_group_id; //是否n元联购
    int is_gift;        //是否赠品
    /**
     * Starts at 1 rather than 0, so an item built with the no-argument constructor keeps 1 here
     * until setOn_sale or the full constructor replaces it.
     */
    int on_sale = 1;             //是否上架
    /**
     * Has no initializer, so getActives returns null on an item built with the no-argument
     * constructor until setActives is called.
     */
    ArrayList<B2BCartEditActive> actives;
    /**
     * Starts at 0 and changes only through setEdit, the full constructor or direct access from
     * within the package.
     */
    int edit = 0;
    int checked;                //是否选中
    int groupbuy2;               //1团购2特价
    /**
     * Kept as a String although its markers are digits, so comparisons must use the text "1" or
     * "0", not an int.
     */
    String area_status;          //1可配送0不可配送
    String active_name;          //活动标签 满减,赠送,领券,拼团,秒杀
    String zh_goods_id;	//服装编号
    /**
     * shop_id is a String here and in B2BCartActive but an int in B2BCartShop, so matching an item
     * to its shop needs a conversion.
     */
    String shop_id;		//商家编号
    String act_label;         //商品下面是否有加标签
    String sort_id;           //分类ID
    int buy_limit;           //是否限购

    /**
     * Leaves every field at its Java default except on_sale, which starts at 1; actives stays
     * null.
     */
    public B2BCartGoods() {
    }

    /**
     * Parameter order differs from field order: goods_group_sn, goods_group_name and image come
     * after is_gift here but are declared first. Neighbours such as edit and groupbuy2 (both int)
     * or shop_id and act_label (both String) share a type, so a swapped pair compiles and lands in
     * the wrong fields.
     */
    public B2BCartGoods(int rec_id, int goods_id, String goods_sn,
                        String goods_name, String title, double market_price,
                        double price, int num, int goods_group_id, int is_gift,
                        String goods_group_sn, String goods_group_name,
                        String image, ArrayList<B2BCartEditActive> actives, int edit, int groupbuy2,
                        String area_status, String active_name, String zh_goods_id, String shop_id, String act_label,
                        int on_sale, String sort_id, int buy_limit, int checked) {
        super();
        this.rec_id = rec_id;
        this.goods_id = goods_id;
        this.goods_sn = goods_sn;
        this.goods_name = goods_name;
        this.title = title;
        this.market_price = market_price;
        this.price = price;
        this.num = num;
        this.goods_group_id = goods_group_id;
        this.is_gift = is_gift;
        this.goods_group_sn = goods_group_sn;
        this.goods_group_name = goods_group_name;
        this.image = image;
        this.actives = actives;
        this.edit = edit;
        this.groupbuy2 = groupbuy2;
        this.area_status = area_status;
        this.active_name = active_name;
        this.zh_goods_id = zh_goods_id;
        this.shop_id = shop_id;
        this.act_label = act_label;
        this.on_sale = on_sale;
        this.sort_id = sort_id;
        this.buy_limit = buy_limit;
        this.checked = checked;
    }

    /**
     * Returns the class constant 111L; reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAct_label() {
        return act_label;
    }

    public String getActive_name() {
        return active_name;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this item.
     */
    public ArrayList<B2BCartEditActive> getActives() {
        return actives;
    }

    public String getArea_status() {
        return area_status;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public int getChecked() {
        return checked;
    }

    public int getEdit() {
        return edit;
    }

    public int getGoods_group_id() {
        return goods_group_id;
    }

    public String getGoods_group_name() {
        return goods_group_name;
    }

    public String getGoods_group_sn() {
        return goods_group_sn;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public int getGroupbuy2() {
        return groupbuy2;
    }

    public String getImage() {
        return image;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public double getMarket_price() {
        return market_price;
    }

    public int getNum() {
        return num;
    }

    public int getOn_sale() {
        return on_sale;
    }

    public double getPrice() {
        return price;
    }

    public int getRec_id() {
        return rec_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getSort_id() {
        return sort_id;
    }

    public String getTitle() {
        return title;
    }

    public String getZh_goods_id() {
        return zh_goods_id;
    }

    public void setAct_label(String act_label) {
        this.act_label = act_label;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public void setActives(ArrayList<B2BCartEditActive> actives) {
        this.actives = actives;
    }

    public void setArea_status(String area_status) {
        this.area_status = area_status;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public void setGoods_group_id(int goods_group_id) {
        this.goods_group_id = goods_group_id;
    }

    public void setGoods_group_name(String goods_group_name) {
        this.goods_group_name = goods_group_name;
    }

    public void setGoods_group_sn(String goods_group_sn) {
        this.goods_group_sn = goods_group_sn;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setGroupbuy2(int groupbuy2) {
        this.groupbuy2 = groupbuy2;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOn_sale(int on_sale) {
        this.on_sale = on_sale;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRec_id(int rec_id) {
        this.rec_id = rec_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZh_goods_id(String zh_goods_id) {
        this.zh_goods_id = zh_goods_id;
    }

    @Override
    public String toString() {
        // Prints fields in constructor-parameter order; a null actives prints as actives=null,
        // otherwise ArrayList.toString formats each entry.
        return "B2BCartGoods [rec_id=" + rec_id + ", goods_id=" + goods_id
                + ", goods_sn=" + goods_sn + ", goods_name=" + goods_name
                + ", title=" + title + ", market_price=" + market_price
                + ", price=" + price + ", num=" + num + ", goods_group_id="
                + goods_group_id + ", is_gift=" + is_gift
                + ", goods_group_sn=" + goods_group_sn + ", goods_group_name="
                + goods_group_name + ", image=" + image + ", actives=" + actives
                + ", edit=" + edit + ", groupbuy2=" + groupbuy2
                + ", area_status=" + area_status + ", active_name="
                + active_name + ", zh_goods_id=" + zh_goods_id + ", shop_id="
                + shop_id + ", act_label=" + act_label + ", on_sale=" + on_sale
                + ", sort_id=" + sort_id + ", buy_limit=" + buy_limit
                + ", checked=" + checked + "]";
    }

}

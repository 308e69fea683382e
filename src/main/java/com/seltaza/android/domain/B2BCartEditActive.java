/*
 * Describes one activity option attached to a cart item: an id, a name and an int checked marker.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * Declares no toString, so when B2BCartGoods prints its actives list each entry appears as the
 * class name and a hash code.
 */
public class B2BCartEditActive implements Serializable {
    private String act_id;
    int act_checked = 0;
    private String act_name;
    private static final long serialVersionUID = 111L;

    public int getAct_checked() {
        return act_checked;
    }

    public String getAct_id() {
        return act_id;
    }

    public String getAct_name() {
        return act_name;
    }

    public void setAct_checked(int act_checked) {
        this.act_checked = act_checked;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

}

/*
 * Carries one cart promotion entry: an id and a type as ints, a name, a description, a type
 * description, a maximum count and an untyped way value. Values are set through the constructor or
 * the setters and can be serialized as a unit.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoActive
 * @描述 : 活动栏
 */
public class CartInfoActive implements Serializable{

	/**
	 * Fixed at 1L; changing it makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	int act_id;
	String act_name;
	String act_desc;
	/**
	 * Declared as Object, so callers must cast on read. Whatever runtime value is stored must
	 * itself be Serializable, or writing this object throws NotSerializableException.
	 */
	Object act_way;
	int act_type;
	int max_num;
	String act_type_desc;
	public CartInfoActive() {}
	public CartInfoActive(int act_id, String act_name, String act_desc,
			Object act_way, int act_type, int max_num, String act_type_desc) {
		this.act_id = act_id;
		this.act_name = act_name;
		this.act_desc = act_desc;
		this.act_way = act_way;
		this.act_type = act_type;
		this.max_num = max_num;
		this.act_type_desc = act_type_desc;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAct_desc() {
		return act_desc;
	}
	public int getAct_id() {
		return act_id;
	}
	public String getAct_name() {
		return act_name;
	}
	public int getAct_type() {
		return act_type;
	}
	public String getAct_type_desc() {
		return act_type_desc;
	}
	public Object getAct_way() {
		return act_way;
	}
	public int getMax_num() {
		return max_num;
	}
	public void setAct_desc(String act_desc) {
		this.act_desc = act_desc;
	}
	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}
	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}
	public void setAct_type(int act_type) {
		this.act_type = act_type;
	}
	public void setAct_type_desc(String act_type_desc) {
		this.act_type_desc = act_type_desc;
	}
	public void setAct_way(Object act_way) {
		this.act_way = act_way;
	}
	public void setMax_num(int max_num) {
		this.max_num = max_num;
	}
	/**
	 * Relies on act_way's own toString for that field, and a null act_way prints as null.
	 */
	@Override
	public String toString() {
		return "CartInfoActive [act_id=" + act_id + ", act_name=" + act_name
				+ ", act_desc=" + act_desc + ", act_way=" + act_way
				+ ", act_type=" + act_type + ", max_num=" + max_num
				+ ", act_type_desc=" + act_type_desc + "]";
	}
	
}

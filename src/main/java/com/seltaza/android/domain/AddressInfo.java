/*
 * Holds one address record as a serializable value object: nineteen package-visible fields, a
 * constructor that fills all of them, a getter and setter for each field, and a toString that
 * prints every field. Each region level is carried twice, as an int code and as a separate name
 * string. Nothing ties the code to its name, so a setter that changes one leaves the other as it
 * was.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * No no-argument constructor is declared, so code creating an instance must pass all nineteen
 * values; Java deserialization rebuilds instances without running this constructor.
 */
public class AddressInfo implements Serializable {
	/**
	 * Serialized instances read back only while this value matches; changing it makes previously
	 * written forms fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields have no access modifier, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	String address_id;
	String consignee;
	String email;
	/**
	 * Each int code in this block is followed by a name String for the same level, and the
	 * constructor takes them in that same code-then-name order.
	 */
	int country;
	String countryname;
	int province;
	String provincename;
	int city;
	String cityname;
	int district;
	String districtname;
	String zipcode;
	String tel;
	String mobile;
	String address;
	String best_time;
	/**
	 * is_default, often and checked are stored as int rather than boolean, so callers must compare
	 * them against a number.
	 */
	int is_default;
	int often;
	int checked;

	/**
	 * Parameters follow the field order one to one. Several neighbours share a type, such as tel
	 * and mobile (both String), so swapping two arguments compiles and quietly stores each value
	 * in the wrong field.
	 */
	public AddressInfo(String address_id, String consignee, String email,
			int country, String countryname, int province,
			String provincename, int city, String cityname, int district,
			String districtname, String zipcode, String tel, String mobile,
			String address, String best_time, int is_default, int often,
			int checked) {
		super();
		this.address_id = address_id;
		this.consignee = consignee;
		this.email = email;
		this.country = country;
		this.countryname = countryname;
		this.province = province;
		this.provincename = provincename;
		this.city = city;
		this.cityname = cityname;
		this.district = district;
		this.districtname = districtname;
		this.zipcode = zipcode;
		this.tel = tel;
		this.mobile = mobile;
		this.address = address;
		this.best_time = best_time;
		this.is_default = is_default;
		this.often = often;
		this.checked = checked;
	}

	/**
	 * Static accessor for the serialization constant; it returns 1L and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getBest_time() {
		return best_time;
	}

	public int getChecked() {
		return checked;
	}

	public int getCity() {
		return city;
	}

	public String getCityname() {
		return cityname;
	}

	public String getConsignee() {
		return consignee;
	}

	public int getCountry() {
		return country;
	}

	public String getCountryname() {
		return countryname;
	}

	public int getDistrict() {
		return district;
	}

	public String getDistrictname() {
		return districtname;
	}

	public String getEmail() {
		return email;
	}

	public int getIs_default() {
		return is_default;
	}

	public String getMobile() {
		return mobile;
	}

	public int getOften() {
		return often;
	}

	public int getProvince() {
		return province;
	}

	public String getProvincename() {
		return provincename;
	}

	public String getTel() {
		return tel;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setCountry(int country) {
		this.country = country;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public void setDistrict(int district) {
		this.district = district;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOften(int often) {
		this.often = often;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		// Null string fields print as the text null and ints as their number, so a record built
		// with a null zipcode shows zipcode=null.
		return "AddressInfo [address_id=" + address_id + ", consignee="
				+ consignee + ", email=" + email + ", country=" + country
				+ ", countryname=" + countryname + ", province=" + province
				+ ", provincename=" + provincename + ", city=" + city
				+ ", cityname=" + cityname + ", district=" + district
				+ ", districtname=" + districtname + ", zipcode=" + zipcode
				+ ", tel=" + tel + ", mobile=" + mobile + ", address="
				+ address + ", best_time=" + best_time + ", is_default="
				+ is_default + ", often=" + often + ", checked=" + checked
				+ "]";
	}

}

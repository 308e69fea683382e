/*
 * An Android screen for adding a new delivery address or editing an existing one; the intent's
 * "type" extra selects the mode. Province, city and district are picked level by level from lists
 * that the server sends back. Each of those list requests carries the code of the level above.
 * Region codes are shared with helper classes through static accessors while the user picks, and
 * the chosen ids are what gets submitted. A submit validates the form, then posts an encrypted
 * JSON body. handleResponse parses the decrypted reply and returns the saved address to the caller
 * as the activity result.
 */
package com.seltaza.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.domain.AddressInfoList;
import com.seltaza.android.domain.RegionInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.RegionAdapter;
import unnamed.ResponseHandler;
import unnamed.PositiveListener;
import unnamed.NegativeListener;
import unnamed.ChoiceListener;

/**
 * Handles every click on this screen itself: the back icon, the region label, the three region
 * fields inside the dialog and the submit button.
 */
public class AddressModify extends BaseActivity implements View.OnClickListener{

	final static String		TAG		=	AddressModify.class.getSimpleName();
	
	private EditText mEtName, mEtMobile, mEtZipcode, mEtDetail, mEtEmail;
	private TextView mTvAddr, mTvProvince, mTvCity, mTvDistrict;
	private Button mBtnOk;
	
	/**
	 * The region list most recently parsed from the server; it is replaced on each province, city
	 * or district reply.
	 */
	private RegionInfoList mRegionInfoList;
	private AddressInfo mAddressInfo;
	private AddressInfo  mResultAddressInfo;
	private AddressInfoList mAddressInfoList;
	private RegionAdapter mAdapter;
	/**
	 * One listener is shared by the province, city and district list dialogs, so its selected
	 * index carries over from one list to the next.
	 */
	ChoiceListener mChoiceListener = new ChoiceListener(this, 0);
	
	/**
	 * Codes used while picking in the dialog; a city list is requested with the province code and
	 * a district list with the city code.
	 */
	int mIntProvinceCode = 0;
	int mIntCityCode = 0;
	int mIntDistrictCode = 0;	
	
	/**
	 * Ids that are submitted; collectInput treats 0 as "not chosen" and blocks the submit.
	 */
	int mIntProvinceId = 0;
	int mIntCityId = 0;
	int mIntDistrictId = 0;
	/**
	 * Inserted into the request JSON without quotes, so this default makes an add request send
	 * address_id as an empty JSON string.
	 */
	String mStrAddressId =  "\"\"";
	String mStrProvinceName = "";
	String mStrCityName = "";
	String mStrDistrictName = "";
	int mType1 = 0; //0 add, 1 modify
	/**
	 * Level of the list being requested: 1 province, 2 city, 3 district; it is set just before
	 * each request.
	 */
	int mIntRegionLevel = 1;
		
		/**
		 * Must run after the layout is inflated, because it looks up the views and wires the click
		 * listeners.
		 */
		private void initViews() {
			hideRightContainer();
			setLeftIcon(R.drawable.yz_icon_title_back);
			getLeftContainer().setOnClickListener(this);
	
	
			mEtName = (EditText) findViewById(R.id.address_name);
			mEtMobile = (EditText) findViewById(R.id.address_mobile);
			mEtZipcode = (EditText) findViewById(R.id.address_zipcode);
			mEtDetail = (EditText) findViewById(R.id.address_detail);
			mEtEmail = (EditText) findViewById(R.id.address_email);
	
			mTvAddr = (TextView)findViewById(R.id.address_addr);
			mTvAddr.setOnClickListener(this);

			mBtnOk = (Button)findViewById(R.id.address_add_btn);
			mBtnOk.setOnClickListener(this);
		}
		
		/**
		 * The missing "type" extra defaults to 0, which means add mode; in modify mode the
		 * "addr_info" extra must be present, because its fields are read with no null check.
		 */
		private void fillFromIntent() {
			mType1 = getIntent().getIntExtra("type", 0);
			if (mType1 == 1) {
				setTitle(R.string.address_modify_text);
				mBtnOk.setText(R.string.address_modify_btn_text);
				
				Intent i = getIntent();
				mAddressInfo = (AddressInfo)i.getSerializableExtra("addr_info");
				
				Log.d(TAG, "addressInfo------->" + mAddressInfo);	
				mEtName.setText(mAddressInfo.getConsignee());
				mEtZipcode.setText(mAddressInfo.getZipcode());
				mEtDetail.setText(mAddressInfo.getAddress());
				mEtEmail.setText(mAddressInfo.getEmail());
				mEtMobile.setText(mAddressInfo.getMobile());	
				mStrAddressId = mAddressInfo.getAddress_id();
				mIntProvinceId = mAddressInfo.getProvince();
				mIntCityId = mAddressInfo.getCity();
				mIntDistrictId = mAddressInfo.getDistrict();
				mStrProvinceName = mAddressInfo.getProvincename();
				mStrCityName = mAddressInfo.getCityname();
				mStrDistrictName = mAddressInfo.getDistrictname();
				// Builds the region label from the three names joined by single spaces, for
				// example "P C D".
				mTvAddr.setText(mAddressInfo.getProvincename() + " "+mAddressInfo.getCityname() + " "+mAddressInfo.getDistrictname());				
			} else {
				mBtnOk.setText(R.string.address_add_btn_text);
				setTitle(R.string.address_add_text);
			}
		}
		
		
		/**
		 * Checks run in a fixed order and only the first failure is shown: missing fields, phone,
		 * zipcode, then email. An empty email is allowed; a non-empty one must be valid.
		 */
		private void submitAddress() {
			if(collectInput()){
				showToast("信息少了会收不到包裹哦!", 2);
			}else{
				//校验电话号码
				if(!CommonUtils.isValidPhone(mMobile)){
					showToast("请填写正确的电话号码！", 2);
				}else if(!CommonUtils.isValidZipcode(mZipcode)){
					showToast("请填写正确的邮政编码！", 2);
				}else if(!CommonUtils.isEmpty(mEmail)){
					if(CommonUtils.isValidEmail(mEmail)){
						if (mType1 == 0) {
							//add type=3
							showProgress();
							// Add sends type 3 and request code 1; modify below sends type 4 and
							// request code 0, which match the cases in handleResponse.
							sendRequest(mHandler, "shop.user.userAddress", buildAddressParams(3), 1);
						} else {
							//modify type=4
							showProgress();
							sendRequest(mHandler, "shop.user.userAddress", buildAddressParams(4), 0);
						}
					}else{
						showToast("您的邮箱地址有问题!", 2);
					}
				}else{
					if (mType1 == 0) {
						//add type=3
						showProgress();
						sendRequest(mHandler, "shop.user.userAddress", buildAddressParams(3), 1);
					} else {
						//modify type=4
						showProgress();
						sendRequest(mHandler, "shop.user.userAddress", buildAddressParams(4), 0);
					}
				}
			}
					
		}	
		
		/**
		 * Snapshot of the form taken by collectInput; buildAddressJson reads these fields, so
		 * collectInput must run first.
		 */
		private String mStrAddressDetail,mStrName,mEmail,mMobile,mZipcode;
		
		// Returns true when a required field is missing
		private boolean collectInput(){
			mStrAddressDetail = mEtDetail.getText().toString();
			mStrName = mEtName.getText().toString();
			mEmail = mEtEmail.getText().toString();
			mMobile = mEtMobile.getText().toString();
			mZipcode =  mEtZipcode.getText().toString();
			// Email is not in this list, because it is optional.
			if(mIntProvinceId==0 || mIntCityId==0 || mIntDistrictId==0 || 
					CommonUtils.isEmpty(mStrAddressDetail) || CommonUtils.isEmpty(mStrName) || 
					CommonUtils.isEmpty(mMobile) || CommonUtils.isEmpty(mZipcode))
			{
				return true;
			} else {
				return false;
			}
		}

	/**
	 * Builds a new region view on each open; the dialog's TextView fields are replaced, so helpers
	 * that read them get the current dialog's views.
	 */
	private void showRegionDialog() {

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View regionView = inflater.inflate(R.layout.yz_view_address_addr,
				null);

		mTvProvince = (TextView) regionView
				.findViewById(R.id.address_province);
		mTvCity = (TextView) regionView.findViewById(R.id.address_city);
		mTvDistrict = (TextView) regionView
				.findViewById(R.id.address_district);

		// In modify mode the picking codes are seeded from the saved ids, so the city and district
		// fields can be opened without choosing the province again.
		if (mType1==1) {
			mIntProvinceCode = mIntProvinceId;
			mIntCityCode = mIntCityId;
			mIntDistrictCode = mIntDistrictId;
			mTvProvince.setText(mStrProvinceName);
			mTvCity.setText(mStrCityName);
			mTvDistrict.setText(mStrDistrictName);
		}

		mTvProvince.setOnClickListener(this);
		mTvCity.setOnClickListener(this);
		mTvDistrict.setOnClickListener(this);
		regionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		ConfirmDialog dialog = new ConfirmDialog(this);

		dialog.setTitle("选择区域");
		dialog.setView(regionView);

		dialog.setPositiveButton(R.string.yes, new PositiveListener(this));
		
		dialog.setNegativeButton(R.string.no, new NegativeListener(this));
		
		dialog.show();
		
	}
	
	/**
	 * Builds the body for a region list request, for example zone 5 gives {"type":"2","zone":"5"},
	 * which is then encrypted and URL-encoded as UTF-8.
	 */
	private LinkedHashMap<String, String> buildZoneParams(int zone) {
		LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
		try {
			String addressJson = "{\"type\":\"2\",\"zone\":\"" + zone + "\"}";
			Log.d(TAG, "fields---->" + addressJson);
			String data2 = aesCrypt.encrypt(addressJson);

			fields.put("clientId", app.getClientId());

			fields.put("requestMessages", URLEncoder.encode(data2, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fields;
	}
	
	/**
	 * Same envelope as buildZoneParams (clientId plus encrypted, URL-encoded requestMessages), but
	 * with the full address JSON.
	 */
	private LinkedHashMap<String, String> buildAddressParams(int type) {
		LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
		try {
			String fieldsAll = buildAddressJson(type);
			Log.d(TAG, "fields---->" + fieldsAll);
			String data2 = aesCrypt.encrypt(fieldsAll);
			
			fields.put("clientId", app.getClientId());

			fields.put("requestMessages", URLEncoder.encode(data2, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fields;
	}
	
	/**
	 * Numeric fields are written unquoted and text fields quoted and escaped, for example
	 * {"user_id":7,"address_id":"","country":1,"type":3,...,"zipcode":"100000"}.
	 */
	private String buildAddressJson(int type) { 
		StringBuffer addrJson = new StringBuffer();
		addrJson.append("{");
		addrJson.append("\"").append("user_id").append("\"").append(":" + app.getUserId()).append(",");
		// Written as is, with no quoting; mStrAddressId supplies its own form.
		addrJson.append("\"").append("address_id").append("\"").append(":" + mStrAddressId).append(",");
		addrJson.append("\"").append("country").append("\"").append(":" + 1).append(",");
		addrJson.append("\"").append("type").append("\"").append(":" + type).append(",");
		addrJson.append("\"").append("province").append("\"").append(":" + mIntProvinceId).append(",");
		addrJson.append("\"").append("city").append("\"").append(":" + mIntCityId).append(",");		
		addrJson.append("\"").append("district").append("\"").append(":" + mIntDistrictId).append(",");		
		addrJson.append("\"").append("address").append("\"").append(":\"" + escapeJson(mStrAddressDetail) + "\"").append(",");
		addrJson.append("\"").append("consignee").append("\"").append(":\"" + escapeJson(mStrName) + "\"").append(",");		
		addrJson.append("\"").append("email").append("\"").append(":\"" + escapeJson(mEmail) + "\"").append(",");		
		// tel is always sent as an empty string; only mobile carries the phone number.
		addrJson.append("\"").append("tel").append("\"").append(":\"" + "" + "\"").append(",");		
		addrJson.append("\"").append("mobile").append("\"").append(":\"" + escapeJson(mMobile) + "\"").append(",");		
		addrJson.append("\"").append("zipcode").append("\"").append(":\"" + escapeJson(mZipcode) + "\"");
		addrJson.append("}");		
		return addrJson.toString();
	}
	
	// Escapes user input placed inside a JSON string literal
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// The backslash is replaced first, so that the backslashes added for quotes and control
		// characters are not doubled again; for example a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}
	
	
	/**
	 * A failed decrypt leaves the text null, and Gson then returns null, so the error toast branch
	 * handles it.
	 */
	private void handleResponse(int requestType, String result) {

		Log.d(TAG, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();

		switch (requestType) {
		case 0: {
				
			mAddressInfoList = gson.fromJson(aESCryptStr, AddressInfoList.class);
				
			if (mAddressInfoList == null || mAddressInfoList.getErrno() != 0) {
				showToast("哎呀，请稍后再试一下吧", 0);
			} else {
				showToast("成功修改收货地址", 1);
		
				//封装成对象
				mResultAddressInfo = mAddressInfoList.getData().get(0);		
				
				// Returns the first saved address under "addr_info" with RESULT_OK, then closes
				// the screen.
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("addr_info", mResultAddressInfo);
				data.putExtras(bundle);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}			

		case 1: {

			mAddressInfoList = gson.fromJson(aESCryptStr, AddressInfoList.class);

			if (mAddressInfoList == null || mAddressInfoList.getErrno() != 0) {
				showToast("哎呀，请稍后再试一下吧", 0);
			} else {
				showToast("成功添加收货地址", 1);
				
				//封装成对象
				mResultAddressInfo = mAddressInfoList.getData().get(0);		
				
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("addr_info", mResultAddressInfo);
				data.putExtras(bundle);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
			
		// Cases 10, 11 and 12 are the province, city and district list replies. Each opens a
		// single-choice dialog with the index already selected in mChoiceListener checked.
		case 10: {
			mRegionInfoList = gson.fromJson(aESCryptStr, RegionInfoList.class);
			if (mRegionInfoList != null) {
				
				mAdapter = new RegionAdapter(this , mRegionInfoList);

				new AlertDialog.Builder(AddressModify.this)
						.setTitle("选择省份")
						.setSingleChoiceItems(mAdapter, mChoiceListener.getSelectedIndex(),
								mChoiceListener).create().show();
				
			} else {
				showToast("哎呀，请稍后再试一下吧", 0);
			}
			break;
		}

		case 11: {
			mRegionInfoList = gson.fromJson(aESCryptStr, RegionInfoList.class);
			if (mRegionInfoList != null) {
				
				mAdapter = new RegionAdapter(this , mRegionInfoList);

				new AlertDialog.Builder(AddressModify.this)
						.setTitle("选择城市")
						.setSingleChoiceItems(mAdapter, mChoiceListener.getSelectedIndex(),
								mChoiceListener).create().show();
				
			} else {
				showToast("哎呀，请稍后再试一下吧", 0);
			}
			break;
		}

		case 12: {
			mRegionInfoList = gson.fromJson(aESCryptStr, RegionInfoList.class);
			if (mRegionInfoList != null) {
				
				mAdapter = new RegionAdapter(this, mRegionInfoList);

				new  AlertDialog.Builder(AddressModify.this)
						.setTitle("选择地区")
						.setSingleChoiceItems(mAdapter, mChoiceListener.getSelectedIndex(),
								mChoiceListener).create().show();
					
				} else {
					showToast("哎呀，请稍后再试一下吧", 0);
				}
			break;
		}

		default:
			break;
		}

	}	

	/**
	 * The region level is set before each list request, so it names the list that the next reply
	 * belongs to.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_bar_left:
			hideSoftInput();
			finish();
			break;
		case R.id.address_addr:
			//区域选择  
			hideSoftInput();
			showRegionDialog();
			break;			
			
		case R.id.address_province:
			//省份选择
			mIntRegionLevel = 1;
			showProgress();
			sendRequest(mHandler, "shop.user.userAddress", buildZoneParams(1), 10);		
			break;		
			
		case R.id.address_city:
			//城市选择
			if (mIntProvinceCode >= 1 && !mStrProvinceName.equals("")) {
				mIntRegionLevel = 2;
				showProgress();
				sendRequest(mHandler, "shop.user.userAddress", buildZoneParams(mIntProvinceCode), 11);
			} else {
				showToast("请先选择省份。", 2);
			}				
			break;
			
		case R.id.address_district:
			//地区选择
			if (mIntProvinceCode >= 1 && !mStrProvinceName.equals("")) {
				if (mIntCityCode >= 1 && !mStrCityName.equals("")) {				
					mIntRegionLevel = 3;
					showProgress();
					sendRequest(mHandler, "shop.user.userAddress", buildZoneParams(mIntCityCode), 12);
				} else {
					showToast("请先选择城市。", 2);
				}	
			} else {
				showToast("请先选择省份。", 2);
			}				
			break;

		case R.id.address_add_btn:
			submitAddress();
			
			break;
		default:
			break;
		}
	}
	
			
	/**
	 * Passed to every sendRequest call together with a request code that handleResponse switches
	 * on.
	 */
	public Handler mHandler = new ResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_address_modify);
		YinzuoBaseService.registerActivity(this, TAG);

		// initViews must come before fillFromIntent, because fillFromIntent writes into the views
		// that initViews looks up.
		initViews();
		fillFromIntent();	

	}

	// Accessors used by the dialog, list and response helpers
	public static int getRegionLevel(AddressModify modify) {
		return modify.mIntRegionLevel;
	}

	public static void setRegionLevel(AddressModify modify, int level) {
		modify.mIntRegionLevel = level;
	}

	public static void handleResponse(AddressModify modify, int requestType, String result) {
		modify.handleResponse(requestType, result);
	}

	/**
	 * Returns the raw map type, so callers get the same clientId and requestMessages entries
	 * without generic checks.
	 */
	public static LinkedHashMap buildZoneParams(AddressModify modify, int zone) {
		return modify.buildZoneParams(zone);
	}

	public static void showProgress(AddressModify modify) {
		modify.showProgress();
	}

	/**
	 * Returns whichever list arrived last, so it is only valid for the level that was requested
	 * last.
	 */
	public static RegionInfoList getRegionInfoList(AddressModify modify) {
		return modify.mRegionInfoList;
	}

	public static TextView getAddressView(AddressModify modify) {
		return modify.mTvAddr;
	}

	public static TextView getProvinceView(AddressModify modify) {
		return modify.mTvProvince;
	}

	public static TextView getCityView(AddressModify modify) {
		return modify.mTvCity;
	}

	public static TextView getDistrictView(AddressModify modify) {
		return modify.mTvDistrict;
	}

	public static int getProvinceCode(AddressModify modify) {
		return modify.mIntProvinceCode;
	}

	public static void setProvinceCode(AddressModify modify, int code) {
		modify.mIntProvinceCode = code;
	}

	public static int getCityCode(AddressModify modify) {
		return modify.mIntCityCode;
	}

	public static void setCityCode(AddressModify modify, int code) {
		modify.mIntCityCode = code;
	}

	public static int getDistrictCode(AddressModify modify) {
		return modify.mIntDistrictCode;
	}

	public static void setDistrictCode(AddressModify modify, int code) {
		modify.mIntDistrictCode = code;
	}

	/**
	 * These set the submitted ids, which are separate from the picking codes above; both must be
	 * updated for a choice to reach the request.
	 */
	public static void setProvinceId(AddressModify modify, int id) {
		modify.mIntProvinceId = id;
	}

	public static void setCityId(AddressModify modify, int id) {
		modify.mIntCityId = id;
	}

	public static void setDistrictId(AddressModify modify, int id) {
		modify.mIntDistrictId = id;
	}

	public static String getProvinceName(AddressModify modify) {
		return modify.mStrProvinceName;
	}

	public static void setProvinceName(AddressModify modify, String name) {
		modify.mStrProvinceName = name;
	}

	public static String getCityName(AddressModify modify) {
		return modify.mStrCityName;
	}

	public static void setCityName(AddressModify modify, String name) {
		modify.mStrCityName = name;
	}

	public static String getDistrictName(AddressModify modify) {
		return modify.mStrDistrictName;
	}

	public static void setDistrictName(AddressModify modify, String name) {
		modify.mStrDistrictName = name;
	}

}

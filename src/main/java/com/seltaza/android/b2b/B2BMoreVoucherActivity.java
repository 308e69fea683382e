/*
 * Lists every voucher of a shop, received as a serialized list under "MORE_VOUCHER", and lets the
 * user claim one. claimVoucher sends an AES-encrypted request with request code 0 through the
 * handler, and handleResult decrypts the reply, parses a BaseMessage and shows its text as a
 * toast. The static forwarders at the end give the item listener and the handler access to the
 * private members.
 */
package com.seltaza.android.b2b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BHomeInfoVoucher;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.ui.LoginYinzuo;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.VoucherAdapter;
import unnamed.VoucherHandler;
import unnamed.VoucherItemClickListener;

/**
 * 全部优惠券列表	 
 */
public class B2BMoreVoucherActivity extends BaseActivity {

	private String tag = "B2BMoreVoucherActivity";

	private ListView voucherListView ;
	
	private VoucherAdapter voucherAdapter;

	private List<B2BHomeInfoVoucher> vouchers;	
	
	private BaseMessage message;
	
	Handler handler = new VoucherHandler(this);
	
	private int voucherId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_b2b_more_voucher_layout);
		// Registered with registerActivity, unlike the shop pages, which use the "b2b" package
		// registration.
		YinzuoBaseService.registerActivity(this, tag);
		setupTitleBar();
		initList();
	}
	
	private void setupTitleBar() {

		setLeftIcon(
				R.drawable.yz_icon_title_back);
		setTitleText("更多优惠券");
		// The back area is routed to onClick, which finishes the activity.
		getLeftContainer().setOnClickListener(this);

	}

	/**
	 * 返回按钮
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_left:
			this.finish();
			break;
		default:
			break;
		}
	}
	 
	private void initList(){
		voucherListView = (ListView) findViewById(R.id.more_voucher_list);
		// Unchecked cast; a missing extra gives a null list, which is handed to the adapter as it
		// is.
		vouchers = (List<B2BHomeInfoVoucher>) getIntent().getSerializableExtra(
				"MORE_VOUCHER");
		Log.d(tag, "mB2BHomeInfoVoucherList = " + vouchers);
		voucherAdapter = new VoucherAdapter(this, vouchers);
		voucherListView.setAdapter(voucherAdapter);
		voucherListView.setOnItemClickListener(new VoucherItemClickListener (this));
	}

	private void claimVoucher(int position) {
		// position indexes the same list the adapter displays. The id is read before the login
		// check, so it is stored even when no request is sent.
		voucherId = vouchers.get(position).getId();			
		if (app.isLogin()) {
			showProgress();
			// Request code 0 is the only case handleResult acts on.
			sendRequest(handler, "shop.b2b.shopvoucher",
					buildRequestParams(voucherId, app.getUserId()), 0);
		} else {
			ToastUtils.show(this, "请先登录示例商城", 2000, 0);
			Intent i = new Intent(this, LoginYinzuo.class);
			startActivity(i);
		} 
	}

	private LinkedHashMap<String, String> buildRequestParams(int bvoucher_id,
			int user_id) {
		LinkedHashMap<String, String> rawParams = new LinkedHashMap<String, String>();
		try {
			// Same payload format as the shop home page: both ids are quoted strings inside a JSON
			// object, which is encrypted and URL-encoded.
			String fields = "{\"voucherid\":\"" + bvoucher_id
					+ "\",\"user_id\":\"" + user_id + "\"}";
			Log.d(tag, "fields:" + fields);
			String aesCryptStr = aesCrypt.encrypt(fields);
			rawParams.put("clientId", app.getClientId());
			rawParams.put("requestMessages",
					URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			// On failure the map is returned with whatever entries were put before the exception.
			e.printStackTrace();
		}
		return rawParams;
	}


	private void handleResult(int requestCode, String result) {
		Log.d(tag, "result--------->" + result);
		String aESCryptStr;
		try {
			// A decryption failure shows an error message and skips parsing.
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage("对不起，系统出错了，请重启应用。");
			return;
		}
		Log.d(tag, "aESCryptStr--------->" + aESCryptStr);  
		Gson gson = new Gson();
		switch (requestCode) {
		case 0:
			message = gson.fromJson(aESCryptStr,
					BaseMessage.class);
			// Errno 0 uses toast type 1 and any other errno uses type 2; both show the server's
			// text.
			if (message.getErrno() == 0) {
				showToast(message.getError(), 1);
			} else {
				showToast(message.getError(), 2);
			}
			break;
		default:
			break;
		}

	}

	/* 供同组的监听器、Handler 访问 */
	public static String getTag(B2BMoreVoucherActivity activity) {
		return activity.tag;
	}

	public static void claimVoucher(B2BMoreVoucherActivity activity, int position) {
		activity.claimVoucher(position);
	}

	public static void handleResult(B2BMoreVoucherActivity activity, int requestCode, String result) {
		activity.handleResult(requestCode, result);
	}

	public static List getVouchers(B2BMoreVoucherActivity activity) {
		return activity.vouchers;
	}
}

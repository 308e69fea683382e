/*
 * Fetches the promotions list and shows it in an expandable list, or shows an empty-state text.
 * The steps run in order: onCreate runs initViews, then requestStores shows progress and sends
 * request type 0. StoresHandler passes the reply to dispatchResponse, and handleResponse either
 * shows the empty text or builds a new adapter through bindList.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.StoresInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.StoresAdapter;
import unnamed.StoresHandler;

/**
 * <h3>Description</h3>描述:促销动态
 */
public class YzStores extends BaseActivity implements View.OnClickListener {

	private static final String TAG = YzStores.class.getSimpleName();
	/**
	 * Assigned in initViews; handleResponse switches this list and emptyView between visible and
	 * gone.
	 */
	private ExpandableListView listView;
	private StoresAdapter storesAdapter;
	private TextView emptyView;
	/**
	 * Replaced on every reply, including with null when the reply cannot be decrypted or parsed.
	 */
	private StoresInfoList storesInfo;

	/**
	 * Package-private; StoresHandler gets the activity instance and returns replies through the
	 * static dispatchResponse.
	 */
	Handler handler = new StoresHandler(this);

	private void initViews() {
		hideRightContainer();
		setTitleText("促销动态");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.data_no_search);
		listView = (ExpandableListView) findViewById(R.id.commodity_list);
	}

	/**
	 * 请求促销信息
	 */
	private void requestStores() {
		// Progress is shown here but is not hidden anywhere in this class.
		showProgress();
		sendRequest(handler, "shop.util.stores", buildStoresParams(), 0);
	}

	private void bindList() {
		// A new adapter is built from the current storesInfo on every non-empty reply.
		storesAdapter = new StoresAdapter(this, bitmapLoader, storesInfo);
		listView.setAdapter(storesAdapter);
	}

	/**
	 * 构建参数
	 *
	 * @return
	 */
	private LinkedHashMap<String, String> buildStoresParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The payload always asks for page 1, so only that page is loaded.
			String fields = "{\"page\":\"1\"}";
			fields = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(fields, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 处理促销信息
	 *
	 * @param requestType
	 * @param result
	 */
	private void handleResponse(int requestType, String result) {
		// Logs the reply before decryption, so the encrypted text appears in the log as well.
		Log.d(TAG, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr-------ss1-->" + aESCryptStr);
		Gson gson = new Gson();
		switch (requestType) {
		case 0:
			storesInfo = gson.fromJson(aESCryptStr, StoresInfoList.class);
			// A failed decryption, a parse result of null, a missing data list or an empty list
			// all lead to the empty-state text.
			if (storesInfo == null || storesInfo.getData() == null || storesInfo.getData().size() < 1) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				bindList();
			}
			break;
		}
	}

	public static void dispatchResponse(YzStores yzStores, int requestType, String result) {
		yzStores.handleResponse(requestType, result);
	}

	/* 点击响应 */
	@Override
	public void onClick(View v) {
		// Only the title-bar back button is handled.
		switch (v.getId()) {
		case R.id.title_bar_left: // 默认返回上级Activity
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//把这个Activity注册到YinzuoBaseService里面
		YinzuoBaseService.registerActivity(this, TAG);
		inflateContent(R.layout.yz_activity_stores);
		initViews();
		// The request is sent after initViews, because handleResponse uses listView and
		// emptyView, which are assigned there.
		requestStores();
	}

}

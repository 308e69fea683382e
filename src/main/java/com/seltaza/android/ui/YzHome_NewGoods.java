/*
 * Shows a list of new goods fetched with the "shop.util.new" request, which sends an empty JSON
 * object. onCreate uses the encrypted reply cached under "home_new" unless the cache is empty or
 * app.isExpired() is true; otherwise it shows progress and sends the request with handler and code
 * 0. handleResponse decrypts the reply, returns early if that fails, and on code 0 adopts, caches
 * and binds a non-empty NewGoodsList. Public static helpers give other classes the list view, the
 * data and the request and response methods.
 */
package com.seltaza.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.NewGoodsList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.LoadMoreAdapter;
import unnamed.NewGoodsAdapter;
import unnamed.NewGoodsHandler;
import unnamed.NewGoodsItemClickListener;
import unnamed.NewGoodsRefreshListener;

public class YzHome_NewGoods extends BaseActivity {
	
	private static String TAG = YzHome_NewGoods.class.getSimpleName();
	
	/**
	 * Keeps the last non-empty list; empty replies leave it unchanged.
	 */
	private NewGoodsList newGoodsList;
	
	private NewGoodsAdapter adapter;
	/**
	 * Wraps the adapter that is set on listView, and is rebuilt with it on each bindList call.
	 */
	private LoadMoreAdapter<NewGoodsAdapter> wrapperAdapter;
	
	private PullToRefreshListView listView;
	private String cachedData;
	
	Handler handler = new NewGoodsHandler(this);
	
	public static String getLogTag(){
		return TAG;
	}

	private void requestNewGoods(){
		sendRequest(handler, "shop.util.new", buildNewGoodsParams(), 0);
	}
	
	private void bindList(){
		adapter = new NewGoodsAdapter(this, bitmapLoader, newGoodsList);
		// Mode 2 and NewGoodsItemClickListener are set on the wrapper, not on listView.
		wrapperAdapter = new LoadMoreAdapter<NewGoodsAdapter>(this, adapter);
		wrapperAdapter.setMode(2);
		wrapperAdapter.setListener(new NewGoodsItemClickListener(this)); // Set listener
		listView.setAdapter(wrapperAdapter);
	}
	
	private LinkedHashMap<String, String> buildNewGoodsParams() {
		LinkedHashMap<String, String> paramsList = new LinkedHashMap<String, String>();
		
		try {
			String fields = "{}";
			// If encrypt throws, no keys are put and the returned map is empty.
			String aesCryptStr = aesCrypt.encrypt(fields);
			
			paramsList.put("clientId", app.getClientId());
			paramsList.put("requestMessages", URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return paramsList;
	}
	
	public static PullToRefreshListView getListView(YzHome_NewGoods actity){
		return actity.listView;
	}
	
	private void handleResponse(int responseCode, String responseData){
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(responseData);
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here means a decryption failure reaches neither the log line nor the
			// parser.
			return;
		}
		
		Log.d(TAG, "aESCryptStr-------new-->" + aESCryptStr);
		Gson gson = new Gson();
		switch (responseCode) {
		case 0: {
			// Only a non-empty reply replaces newGoodsList, is cached and rebuilds the adapter.
			NewGoodsList parsedList = gson.fromJson(aESCryptStr, NewGoodsList.class);
			if (parsedList.getData().size() > 0) {
				newGoodsList = parsedList;
				SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = spref.edit();
				// The encrypted form is stored, so onCreate can pass it back through
				// handleResponse.
				editor.putString("home_new", responseData); // cache the response data.
				editor.commit();
				
				bindList();
			}
		}
			break;

		default:
			break;
		}
	}
	
	public static void handleResponseFor(YzHome_NewGoods actity,
			int responseCode, String responseData) {
		actity.handleResponse(responseCode, responseData);
	}
	
	public static void requestNewGoodsFor(YzHome_NewGoods actity) {
		actity.requestNewGoods();
	}
	
	public static NewGoodsList getNewGoodsList(YzHome_NewGoods actity){
		// Null until the first non-empty reply is adopted.
		return actity.newGoodsList;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.title_bar_left:
			
			finish();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_fragment_quick);
		
		YinzuoBaseService.registerActivity(this, TAG);
		
		hideRightContainer();
		setTitleText("新品上市");
		setLeftIcon(R.drawable.yz_icon_title_back);
		
		getLeftContainer().setOnClickListener(this);
		
		SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
		cachedData = spref.getString("home_new", "");
		Log.d(TAG, "str-->" + cachedData);
		listView = (PullToRefreshListView)findViewById(R.id.quick_list);
		// The list stays empty until bindList sets an adapter.
		listView.setAdapter(null);
		
		// listView is assigned just above, as a cached reply that parses calls bindList.
		if(cachedData.length() > 0 && !app.isExpired()){
			handleResponse(0, cachedData);
		} else {
			showProgress();
			requestNewGoods();
		}
		
		// Pulling the list down is handled by NewGoodsRefreshListener, which is given this
		// activity.
		listView.setOnRefreshListener(new NewGoodsRefreshListener(this));
	}
	
}

/*
 * Shows a list of name-brand sale items fetched with the "shop.util.famous" request, which sends
 * an empty JSON object. onCreate uses the encrypted reply cached under "home_name" unless the
 * cache is empty or app.isExpired() is true; otherwise it shows progress and sends the request
 * with handler and code 0. handleResponse decrypts and parses a NameplateInfoList, keeps the last
 * non-empty one, and only when a new one is adopted writes it to the cache and builds a new
 * adapter. Item clicks go to one shared listener, pulls to NameplateRefreshListener, and public
 * static helpers expose the list, data and methods to other classes.
 */
package com.seltaza.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.NameplateInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.NameplateAdapter;
import unnamed.NameplateHandler;
import unnamed.NameplateItemClickListener;
import unnamed.NameplateRefreshListener;

public class YzHome_Nameplate extends BaseActivity{
	
	private static String TAG = YzHome_Nameplate.class.getSimpleName();
	
	/**
	 * Null until the first non-empty reply; an empty reply never replaces it.
	 */
	private NameplateInfoList nameplateInfoList;
	
	private NameplateAdapter adapter;
	private PullToRefreshListView listView;
	private String cachedData;
	
	/**
	 * Given to sendRequest together with code 0, the only code handleResponse acts on.
	 */
	Handler handler = new NameplateHandler(this);
	/**
	 * One listener instance is reused each time bindList replaces the adapter.
	 */
	AdapterView.OnItemClickListener itemClickListener = new NameplateItemClickListener(this);
	
	public static String getLogTag(){
		return TAG;
	}
	
	private void requestNameplates(){
		sendRequest(handler, "shop.util.famous", buildNameplateParams(), 0);
	}
	
	private void bindList(){
		// The adapter is bound directly, with no wrapper, and is rebuilt for each adopted reply.
		adapter = new NameplateAdapter(this, bitmapLoader, nameplateInfoList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	private LinkedHashMap<String, String> buildNameplateParams() {
		LinkedHashMap<String, String> paramsList = new LinkedHashMap<String, String>();
		
		try {
			String fields = "{}";
			// If encrypt throws, the map comes back empty.
			String aesCryptStr = aesCrypt.encrypt(fields);
			
			paramsList.put("clientId", app.getClientId());
			paramsList.put("requestMessages", URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return paramsList;
	}
	
	public static PullToRefreshListView getListView(YzHome_Nameplate actity){
		return actity.listView;
	}
	
	private void handleResponse(int responseCode, String responseData){
		String aESCryptStr = null;
		try {
			// A failed decryption leaves aESCryptStr null, which Gson parses to null, so nothing
			// changes.
			aESCryptStr = aesCrypt.decrypt(responseData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "aESCryptStr-------name-->" + aESCryptStr);
		Gson gson = new Gson();
		switch (responseCode) {
		case 0: {
			NameplateInfoList nInfoList = gson.fromJson(aESCryptStr, NameplateInfoList.class);
			if (nInfoList != null && nInfoList.getData().size() > 0) {
				nameplateInfoList = nInfoList;
			}
			if(nameplateInfoList != null){
				// True only when the reply just parsed was adopted; an empty reply after an
				// earlier list leaves the cache and the adapter untouched.
				if(nameplateInfoList == nInfoList){
					SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = spref.edit();
					// The still-encrypted reply is stored, so onCreate can pass it through
					// handleResponse again.
					editor.putString("home_name", responseData); // cache the response data.
					editor.commit();
					
					bindList();
				}
			}
			
		}
			break;

		default:
			break;
		}
	}

	public static void handleResponseFor(YzHome_Nameplate actity,
			int responseCode, String responseData) {
		actity.handleResponse(responseCode, responseData);
	}
	
	public static NameplateInfoList getNameplateInfoList(YzHome_Nameplate actity){
		// May return null before any non-empty reply has arrived.
		return actity.nameplateInfoList;
	}
	
	public static void requestNameplatesFor(YzHome_Nameplate actity) {
		actity.requestNameplates();
	}
	
	@Override
	public void onClick(View v) {
		// Only the back icon is handled; clicks on other views do nothing.
		switch(v.getId()){
		case R.id.title_bar_left:
			finish();
			break;
		
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_fragment_quick);
		
		YinzuoBaseService.registerActivity(this, TAG);
		
		hideRightContainer();
		setTitleText("名品特卖");
		setLeftIcon(R.drawable.yz_icon_title_back);
		
		getLeftContainer().setOnClickListener(this);
		
		SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
		cachedData = spref.getString("home_name", "");
		Log.d(TAG, "str-->" + cachedData);
		listView = (PullToRefreshListView)findViewById(R.id.quick_list);
		// The list starts with no adapter until bindList runs.
		listView.setAdapter(null);
		
		// listView is assigned first, because a cached reply that parses calls bindList.
		if(cachedData.length() > 0 && !app.isExpired()){
			handleResponse(0, cachedData);
		} else {
			showProgress();
			requestNameplates();
		}
		
		// Pulling the list down is handled by NameplateRefreshListener, which is given this
		// activity.
		listView.setOnRefreshListener(new NameplateRefreshListener(this));
	}
	
}

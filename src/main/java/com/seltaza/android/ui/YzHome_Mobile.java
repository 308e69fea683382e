/*
 * Shows a list of grouped apps fetched with the "shop.util.app" request, which always asks for
 * page 1. onCreate uses the encrypted reply cached under "home_mobile" unless the cache is empty
 * or app.isExpired() is true; otherwise it shows progress and sends the request with handler and
 * code 0. handleResponse decrypts and parses the reply, keeps the last non-empty GroupInfoList,
 * and writes the cache and rebuilds the adapter only when the new reply was adopted. Public static
 * helpers expose the list view, the data and the request and response methods to other classes.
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
import com.seltaza.android.domain.GroupInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.LoadMoreAdapter;
import unnamed.MobileAdapter;
import unnamed.MobileHandler;
import unnamed.MobileItemClickListener;
import unnamed.MobileRefreshListener;

public class YzHome_Mobile extends BaseActivity {
	
	private static String TAG = YzHome_Mobile.class.getSimpleName();
	
	/**
	 * Holds the last non-empty list; it stays null until one arrives.
	 */
	private GroupInfoList groupInfoList;
	
	private MobileAdapter adapter;
	/**
	 * Wraps the adapter given to listView; it is rebuilt by each bindList call.
	 */
	private LoadMoreAdapter<MobileAdapter> wrapperAdapter;
	
	private PullToRefreshListView listView;
	private String cachedData;
	
	Handler handler = new MobileHandler(this);
	
	public static String getLogTag(){
		return TAG;
	}
	
	private void requestApps() {
		sendRequest(handler, "shop.util.app", buildAppParams(), 0);
	}
	
	private void bindList(){
		// A fresh adapter per adopted reply, so the list always shows groupInfoList as it was when
		// bindList ran.
		adapter = new MobileAdapter(this, bitmapLoader, groupInfoList);
		wrapperAdapter = new LoadMoreAdapter<MobileAdapter>(this, adapter);
		wrapperAdapter.setMode(2);
		wrapperAdapter.setListener(new MobileItemClickListener(this));
		listView.setAdapter(wrapperAdapter);
	}
	
	private LinkedHashMap<String, String> buildAppParams() {
		LinkedHashMap<String, String> paramsList = new LinkedHashMap<String, String>();
		try {
			// The page is fixed at 1.
			String fields = "{\"page\":\"1\"}";
			// If encrypt throws, no keys are put and an empty map is returned.
			String aesCryptStr = aesCrypt.encrypt(fields);
			
			paramsList.put("clientId", app.getClientId());
			paramsList.put("requestMessages", URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paramsList;
	}
	public static PullToRefreshListView getListView(YzHome_Mobile actity){
		return actity.listView;
	}
	
	private void handleResponse(int responseCode, String responseData){
		String aESCryptStr = null;
		try {
			// On a decryption failure aESCryptStr stays null, Gson returns null for it, and the
			// list is left unchanged.
			aESCryptStr = aesCrypt.decrypt(responseData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "aESCryptStr-------mobile-->" + aESCryptStr);
		Gson gson = new Gson();
		switch(responseCode){
		
		case 0:{
			GroupInfoList gInfoList = gson.fromJson(aESCryptStr, GroupInfoList.class);
			if (gInfoList != null && gInfoList.getData().size() > 0) { // Keep the last non-empty list.
				groupInfoList = gInfoList;
			}
			if(groupInfoList != null){
				// This is true only when this reply was just assigned above; if an earlier list
				// exists and the new reply is empty, they differ, so the cache and the adapter are
				// left as they were.
				if(groupInfoList == gInfoList){
					SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = spref.edit();
					// The encrypted form is stored, so onCreate can pass it straight back into
					// handleResponse.
					editor.putString("home_mobile", responseData); // cache the response data.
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
	
	public static void handleResponseFor(YzHome_Mobile actity,
			int responseCode, String responseData) {
		actity.handleResponse(responseCode, responseData);
	}
	
	public static void requestAppsFor(YzHome_Mobile actity) {
		actity.requestApps();
	}
	
	public static GroupInfoList getGroupInfoList(YzHome_Mobile actity){
		// Returns null before the first non-empty reply.
		return actity.groupInfoList;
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
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart(){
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
		setTitleText("掌上专享");
		setLeftIcon(R.drawable.yz_icon_title_back);
		
		getLeftContainer().setOnClickListener(this);
		
		SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
		cachedData = spref.getString("home_mobile", "");
		listView = (PullToRefreshListView)findViewById(R.id.quick_list);
		// The list starts with no adapter until bindList runs.
		listView.setAdapter(null);
		
		// listView must already be set here, because an adopted reply calls bindList.
		if(cachedData.length() > 0 && !app.isExpired()){ // Use the cached data unless it has expired.
			handleResponse(0, cachedData);
		} else {
			showProgress();
			requestApps();
		}
		
		// Pulling the list down is handled by MobileRefreshListener, which is given this activity.
		listView.setOnRefreshListener(new MobileRefreshListener(this));
	}
	
}

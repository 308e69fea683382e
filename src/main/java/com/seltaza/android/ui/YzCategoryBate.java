/*
 * Shows a two-pane category browser: a list of categories loaded from the category cache or a
 * "shop.goods.sort" request, and a list of one category's items in three columns. Categories
 * follow the same path as in YzCategory: loadCategories, then on action 0 showCateList and
 * saveCategories. Items load only through the static reloadItems, and setSortId must be called
 * first because the request and the preferences key read sortId. That request is sent as action 1.
 * handleResult stores a non-empty reply under "category_" plus the sort id and shows it with
 * showItemList; otherwise it shows the empty view.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;
import com.seltaza.android.scan.YzScanActivity;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CategoryBateHandler;
import unnamed.CategoryCache;
import unnamed.CategoryClickListener;
import unnamed.CategoryListAdapter;
import unnamed.DelayedSelectRunnable;
import unnamed.ItemGridAdapter;
import unnamed.ItemGridListener;
import unnamed.ItemListAdapter;

/**
 * 商品分类列表界面
 */
public class YzCategoryBate extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = YzCategoryBate.class.getSimpleName();

	private ListView cateListView;
	private ListView itemListView;
	
	private CategoryInfoList categoryInfoList;
	private CategoryListAdapter cateAdapter;
	private ItemListAdapter itemAdapter;
	private ItemGridAdapter<ItemListAdapter> itemGridAdapter;
	
	/**
	 * Index of the chosen category, read and written only through the static accessors.
	 */
	private int selectedPosition;
	/**
	 * Item JSON read from shared preferences by loadCachedItems; it holds the reply as stored by
	 * handleResult, before decryption.
	 */
	private String cachedItemJson;
	private CategoryInfoList itemInfoList;
	/**
	 * Category id sent as sort_id and used in the preferences key; it must be set through
	 * setSortId before reloadItems runs.
	 */
	private String sortId;
	
	private TextView emptyView;
	
	/**
	 * Static accessors let other classes read the tag, move the selected position, swap the sort
	 * id and trigger an item reload on a given activity.
	 */
	public static String getTag() { return TAG; }
	public static int getSelectedPosition(YzCategoryBate obj) { return obj.selectedPosition; }
	public static void setSelectedPosition(YzCategoryBate obj, int pos) { obj.selectedPosition = pos; }
	public static CategoryInfoList getCategoryInfoList(YzCategoryBate obj) { return obj.categoryInfoList; }
	public static void reloadItems(YzCategoryBate obj) { obj.loadCachedItems(); }
	public static CategoryListAdapter getCateAdapter(YzCategoryBate obj) { return obj.cateAdapter; }
	public static void setSortId(YzCategoryBate obj, String sortId) { obj.sortId = sortId; }
	public static CategoryInfoList getItemInfoList(YzCategoryBate obj) { return obj.itemInfoList; }
	public String getSortId() { return sortId; }
    
	/**
	 * Package-private handler built with this activity at field initialization and passed to every
	 * sendRequest call in this class.
	 */
	Handler handler = new CategoryBateHandler(YzCategoryBate.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_category_bate);
		YinzuoBaseService.registerActivity(this, TAG);
		swipeBack.setCanSwipe(false);
		
		initViews();
		// Must run after initViews, which looks up the list views used by showCateList.
		loadCategories();
		
	}
	
	private void initViews() {
		setLeftIcon(R.drawable.yz_icon_title_logo);
		setRightIcon(R.drawable.yz_icon_title_qrc);
		
		showSearchBar();
		getSearchEditTip().setOnClickListener(YzCategoryBate.this);
		getRightContainer().setOnClickListener(YzCategoryBate.this);
		
		
		cateListView = (ListView) findViewById(R.id.cate_list);
		itemListView = (ListView) findViewById(R.id.cate_item_list);
		emptyView = (TextView) findViewById(R.id.has_no_data);
	}
	
	private void loadCategories() {
		
		CategoryCache cache = new CategoryCache(this);
		String json = cache.load();
		Gson gson = new Gson();
		categoryInfoList = gson.fromJson(json, CategoryInfoList.class);
		
		// request from the server only when nothing is cached and the network is available
		if(categoryInfoList.getData().size() < 1 && app.isNetworkAvailable()) {
			// Action 0 marks the reply as the category list for handleResult.
			sendRequest(handler, "shop.goods.sort", buildCateParams(), 0);
		} else {
			showCateList();
		}
	}
	
	private void loadCachedItems() {
		
		// The key joins a fixed prefix and the sort id, e.g. sortId "5" gives "category_5", the
		// same key handleResult writes for action 1; a missing entry yields an empty string.
		SharedPreferences sPrefs = getSharedPreferences("yzClientAndroid", MODE_PRIVATE);
		cachedItemJson = sPrefs.getString("category_" + sortId, "");
		Log.d(TAG, "cateItemstr --> " + cachedItemJson);
		showProgress();
		// The request is sent even when a stored entry exists, so the items shown always come from
		// a fresh reply.
		sendRequest(handler, "shop.goods.sort", buildItemParams(), 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			YzTabMain.selectHomeTab();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	public static void dispatchResult(YzCategoryBate obj, int action, String resultJson) {
		obj.handleResult(action, resultJson);
	}

	private void handleResult(int action, String resultJson) {
		Log.d(TAG, "result--------->" + resultJson);
		String aESCryptStr = null;
		try {
			// A decryption failure returns early, so neither list, nor the cache, nor the stored
			// preferences change.
			aESCryptStr = aesCrypt.decrypt(resultJson);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		
		Gson gson = new Gson();
		
		switch (action) {
		case 0:
			categoryInfoList = gson.fromJson(aESCryptStr, CategoryInfoList.class);
			if(categoryInfoList.getData().size() > 0) {
				// reload to refresh category list
				showCateList();
				// save categories
				saveCategories(categoryInfoList.getData());
			}
			break;
		case 1:
			itemInfoList = gson.fromJson(aESCryptStr, CategoryInfoList.class);
			// A null or empty data list shows the empty view.
			if(itemInfoList.getData() != null && itemInfoList.getData().size() > 0) {
				// Only non-empty replies are stored, so an empty reply never overwrites an entry
				// saved earlier for this sort id; the saved value is resultJson as received, not
				// the decrypted text.
				SharedPreferences sPrefs = getSharedPreferences("yzClientAndroid", MODE_PRIVATE);
				SharedPreferences.Editor editor = sPrefs.edit();
				editor.putString("category_" + sortId, resultJson);
				editor.commit();
				
				// The item list and the empty view are toggled as a pair, so exactly one of them
				// is visible after each action 1 reply.
				itemListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				
				// load item list
				showItemList();
			} else {
				itemListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	private void showItemList() {
		Log.d(TAG, "categoryInfoListItem = " + itemInfoList);
		// A fresh adapter pair is built for each reply. ItemListAdapter holds the items, and
		// ItemGridAdapter wraps it with the list view's current width in pixels and a column count
		// of 3.
		itemAdapter = new ItemListAdapter(this, imageLoader, itemInfoList);
		itemGridAdapter = new ItemGridAdapter<ItemListAdapter>(this, itemListView.getWidth(), itemAdapter);
		itemGridAdapter.setColumnCount(3);
		itemGridAdapter.setItemListener(new ItemGridListener(this));
		itemListView.setAdapter(itemGridAdapter);
		
		// The inner adapter is notified only after the wrapper is attached to the list view.
		itemAdapter.notifyDataSetChanged();
	}
	
	private void showCateList() {
		cateAdapter = new CategoryListAdapter(this, categoryInfoList);
		cateListView.setAdapter(cateAdapter);
		cateListView.setOnItemClickListener(new CategoryClickListener(this));
		
		// run the delayed selection after 300 ms
		Handler handler = new Handler();
		handler.postDelayed(new DelayedSelectRunnable(this), 300);
	}
	
	private LinkedHashMap<String, String> buildCateParams(){
		
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The category request carries an empty JSON object; if encrypt throws, the returned
			// map is empty.
			String fields = "{}";
			String aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}
	
	private LinkedHashMap<String, String> buildItemParams(){
		
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The sort id is placed into hand-built JSON, e.g. sortId "12" gives {"sort_id":"12"}.
			// That text is then encrypted and URL-encoded as UTF-8, the same as the category
			// parameters.
			String fields = "{\"sort_id\":\"" + sortId + "\"}";
			Log.d(TAG, "fields---" + fields);
			String aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}

	private void saveCategories(List<CategoryInfo> catList) {

		CategoryCache cache = new CategoryCache(this);
		// Cleared before the loop so each save starts from an emptied cache; handleResult calls
		// this only with a non-empty list.
		cache.clear();
		
		for(int i=0; i<catList.size(); i++) {
			cache.add(catList.get(i));
		}
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.title_bar_right:
			Intent intent = new Intent(this, YzScanActivity.class);
			startActivity(intent);
			break;
		case R.id.search_edit_tip:
			app.setNeedEnterSearch(true);
			YzTabMain.selectSearchTab();
			break;
		default:
			break;
		}
	}
}

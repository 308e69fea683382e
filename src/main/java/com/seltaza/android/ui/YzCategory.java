/*
 * Shows product categories in a pull-to-refresh grid, filled from a local category cache or, when
 * that cache is empty and the network is up, from a "shop.goods.sort" request. onCreate runs
 * initViews, which binds the grid, and then loadCategories, which chooses between cache and
 * request. A reply reaches handleResult through the static dispatchResult. For action 0 with data,
 * handleResult rebinds the grid through bindCategories and rewrites the cache with saveCategories.
 * The right title icon opens the scanner and the search tip switches to the search tab.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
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

import unnamed.CategoryAdapter;
import unnamed.CategoryCache;
import unnamed.CategoryHandler;
import unnamed.CategoryItemClickListener;
import unnamed.CategoryRefreshListener;

/**
 * 商品分类列表界面
 */
public class YzCategory extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = YzCategory.class.getSimpleName();
	
	private PullToRefreshGridView categoryGrid;
	private CategoryInfoList categoryInfoList;
	private CategoryAdapter categoryAdapter;
	
	/**
	 * Static accessors take an activity and expose its private grid, parsed list and request
	 * parameters to other classes.
	 */
	public static PullToRefreshGridView getCategoryGrid(YzCategory obj) { return obj.categoryGrid; }
	public static CategoryInfoList getCategoryInfoList(YzCategory obj) { return obj.categoryInfoList; }
    
	public static LinkedHashMap getSortParams(YzCategory obj) { return obj.buildSortParams(); }
	
	/**
	 * Raw JSON last read from the category cache by loadCategories.
	 */
	private String json;
	
    /**
     * Built with this activity at field initialization, so it already exists when onCreate sends
     * the first request.
     */
    public Handler handler = new CategoryHandler(YzCategory.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_category);
		YinzuoBaseService.registerActivity(this, TAG);
		swipeBack.setCanSwipe(false);
		
		initViews();
		// Must run after initViews, which assigns categoryGrid; both branches below use it.
		loadCategories();
		
	}
	
	private void initViews() {
		setLeftIcon(R.drawable.yz_icon_title_logo);
		setRightIcon(R.drawable.yz_icon_title_qrc);
		
		showSearchBar();
		getSearchEditTip().setOnClickListener(YzCategory.this);
		getRightContainer().setOnClickListener(YzCategory.this);
		
		categoryGrid = (PullToRefreshGridView) findViewById(R.id.category_list);
		categoryGrid.setOnRefreshListener(new CategoryRefreshListener(YzCategory.this));
	}
	
	private void loadCategories() {
		
		CategoryCache cache = new CategoryCache(this);
		json = cache.load();
		Gson gson = new Gson();
		// The cached JSON is parsed directly; the size check below decides whether it held any
		// categories.
		categoryInfoList = gson.fromJson(json, CategoryInfoList.class);
		
		// request from the server only when nothing is cached and the network is available
		if(categoryInfoList.getData().size() < 1 && app.isNetworkAvailable()) {
			showProgress();
			sendRequest(handler, "shop.goods.sort", buildSortParams(), 0);
		} else {
			// No request is sent on this path, so any running refresh indicator is stopped here
			// before the cached list is bound.
			categoryGrid.onRefreshComplete();
			bindCategories();
		}
	}
	
	private void bindCategories() {
		
		// A new adapter is built on every bind, so a fresh reply replaces the whole grid contents
		// instead of merging into them.
		categoryAdapter = new CategoryAdapter(this, imageLoader, categoryInfoList);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key is consumed and the home tab selected, so the default back handling never
		// runs and this activity is not finished.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			YzTabMain.selectHomeTab();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Static entry point that forwards a reply to the private handleResult; action is the code
	 * passed to sendRequest, 0 for the category list.
	 */
	public static void dispatchResult(YzCategory obj, int action, String resultJson) {
		obj.handleResult(action, resultJson);
	}

	private void handleResult(int action, String resultJson) {
		Log.d(TAG, "result--------->" + resultJson);
		String aESCryptStr = null;
		try {
			// A reply that fails to decrypt is dropped here, leaving the grid and the cache as
			// they were.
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
			// An empty data list leaves the current grid and the cache untouched.
			if(categoryInfoList.getData().size() > 0) {
				// reload to refresh category list
				bindCategories();
				// save categories
				saveCategories(categoryInfoList.getData());
			}
			break;
		default:
			break;
		}
	}
	
	private void saveCategories(List<CategoryInfo> catList) {

		CategoryCache cache = new CategoryCache(this);
		// Cleared before the loop so each save starts from an emptied cache and then adds catList
		// in list order.
		cache.clear();
		
		for(int i=0; i<catList.size(); i++) {
			cache.add(catList.get(i));
		}
	}
	
	private LinkedHashMap<String, String> buildSortParams(){
		
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The sort request needs no fields, so an empty JSON object is encrypted and
			// URL-encoded as UTF-8, and the LinkedHashMap keeps clientId ahead of requestMessages.
			// If encrypt throws, the map comes back empty; if only the encoding throws, it holds
			// clientId alone.
			String fields = "{}";
			String aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.title_bar_right:
			Intent intent = new Intent(this, YzScanActivity.class);
			startActivity(intent);
			break;
		case R.id.search_edit_tip:
			// The app-wide flag is set before the tab switch, so it is already in place when the
			// search tab is selected.
			app.setNeedEnterSearch(true);
			YzTabMain.selectSearchTab();
			break;
		default:
			break;
		}
	}
}

/*
 * Shows the goods of one promotion, chosen by the id passed in the launching intent. onCreate
 * reads the intent extras and sets up the pull-to-refresh list in initViews, then loadData sends
 * an encrypted request tagged type 0. The reply comes back through dispatchResult into
 * handleResult, which decrypts it, parses it with Gson and either shows the no-data view or calls
 * bindGoods to set the background, header image and adapter. The static accessors let the handler,
 * refresh and load-more helper classes reach the list, the last parsed reply and freshly built
 * request parameters.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.PromotionInfoList;
import com.seltaza.android.widget.MyImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.GoodsAdapter;
import unnamed.LoadMoreAdapter;
import unnamed.SaleGoodsHandler;
import unnamed.SaleGoodsItemClickListener;
import unnamed.SaleGoodsRefreshListener;

public class YzHome_SaleGoods extends BaseActivity implements View.OnClickListener{
	/**
	 * Defaults to 0 when the intent has no "mc_id"; buildParams sends it as the "id" field.
	 */
	private int mcId;
	private String title;
	/**
	 * When true, leaving by the back arrow or the back key first starts YzTabMain, so closing this
	 * screen lands on the main tab screen.
	 */
	private boolean pushFlag;
	private PullToRefreshListView goodsList;
	private RelativeLayout bgLayout;
	private TextView noDataView;
	private MyImageView adImage;
	private LoadMoreAdapter<GoodsAdapter> wrapperAdapter;
	private GoodsAdapter goodsAdapter;
	private PromotionInfoList promotionInfo;
	private static final String logTag = YzHome_SaleGoods.class.getSimpleName();
	/**
	 * Passed to sendRequest as the target for the reply; it is built with this activity, so it can
	 * call the static accessors below.
	 */
	public Handler handler = new SaleGoodsHandler(this);
	
	private void initViews(){
		// All three extras are read before the title bar is set, because setTitleText uses the
		// title taken from the intent.
		mcId = getIntent().getIntExtra("mc_id", 0);
		title = getIntent().getStringExtra("title");
		pushFlag = getIntent().getBooleanExtra("ispush", false);
		
		hideRightContainer();
		setTitleText(title);
		getTitleText().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		
		noDataView = (TextView) findViewById(R.id.data_no_search);
		bgLayout = (RelativeLayout) findViewById(R.id.bg_rl);
		goodsList = (PullToRefreshListView) findViewById(R.id.commodity_list);
		// The header is added before any adapter is set, as older ListView versions accept
		// addHeaderView only before setAdapter.
		View headView = LayoutInflater.from(this).inflate(R.layout.yz_view_cuxiao_head, null);
		adImage = (MyImageView) headView.findViewById(R.id.cuxiao_image);
		goodsList.getRefreshableView().addHeaderView(headView);
		goodsList.setOnRefreshListener(new SaleGoodsRefreshListener(this));
	}
	
	private void loadData(){
		showProgress();
		sendRequest(handler, "shop.util.utilgoods", buildParams(), 0);
	}
	
	private void bindGoods(){
		// Only a seven-character value such as "#FF0000" is passed to Color.parseColor; any other
		// length, for example "red", leaves the background as the layout set it.
		if(promotionInfo.getData().getBgcolor().length() == 7)
			bgLayout.setBackgroundColor(Color.parseColor(promotionInfo.getData().getBgcolor()));
		// An empty image string falls back to the adver picture; otherwise the image itself is
		// shown in the header.
		if(promotionInfo.getData().getImage().length() < 1)
			loader.display(adImage, promotionInfo.getData().getAdver());
		else
			loader.display(adImage, promotionInfo.getData().getImage());
		goodsAdapter = new GoodsAdapter(this, loader, promotionInfo);
		// The goods adapter is wrapped, so the list gets the wrapper's load-more behaviour; the
		// wrapper is given the application context rather than this activity.
		wrapperAdapter = new LoadMoreAdapter<GoodsAdapter>(getApplicationContext(), goodsAdapter);
		wrapperAdapter.setLoadMode(2);
		
		wrapperAdapter.setLoadMoreListener(new SaleGoodsItemClickListener(YzHome_SaleGoods.this));
		goodsList.setAdapter(wrapperAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			// The back arrow follows the same rule as the back key in onKeyDown.
			if(pushFlag)
				startActivity(new Intent(this, YzTabMain.class));
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){   
        // Returning true consumes the back key, so the default back handling does not run as well;
        // every other key goes to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){   
        	if(pushFlag)
				startActivity(new Intent(this, YzTabMain.class));
        	finish();
        	return true;  
        }
        else{
        	return super.onKeyDown(keyCode, event);  
        }           
    }  
	  
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YinzuoBaseService.registerActivity(this, logTag);
        inflateContent(R.layout.yz_activity_cuxiao);

        initViews();
        // The request is sent only after initViews, because handleResult writes to goodsList and
        // noDataView.
        loadData();
    }
	
	public static String getLogTag() {
		return logTag;
	}
	/**
	 * These static helpers take the activity as an argument so that classes outside it can reach
	 * its private state and methods.
	 */
	public static PullToRefreshListView getGoodsList(YzHome_SaleGoods mainActivity) {
		return mainActivity.goodsList;
	}
	public static void dispatchResult(YzHome_SaleGoods mainActivity, int type,
			String result) {
		mainActivity.handleResult(type, result);
	}
	private void handleResult(final int type, final String result) {
		Log.d(logTag, "result--------->" + result);
		// A failed decrypt leaves this null, and Gson returns null for a null string, so the reply
		// then takes the no-data branch below.
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "aESCryptStr-------ss1-->" + aESCryptStr);
		Gson gson = new Gson();

		// Only type 0, the type loadData sends, is handled; any other type is ignored.
		switch (type) {
		case 0:
			promotionInfo = gson.fromJson(aESCryptStr, PromotionInfoList.class);
			// No parsed reply or no goods shows the no-data view and skips bindGoods entirely.
			if(promotionInfo == null || promotionInfo.getData().getGoods().size() < 1){
				goodsList.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}else{
				goodsList.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				bindGoods();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each call builds a new map, encrypting the current mcId again.
	 */
	public static LinkedHashMap getParams(YzHome_SaleGoods mainActivity) {
		return mainActivity.buildParams();
	}

	public static PromotionInfoList getPromotionInfo(
			YzHome_SaleGoods mainActivity) {
		return mainActivity.promotionInfo;
	}
	private LinkedHashMap<String, String> buildParams(){
		String fields;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// For example, mcId 42 gives {"id":"42"}, with the id written as a quoted string.
			fields = "{\"id\":\""+mcId+"\"}";
			Log.d(logTag, "fields--->" + fields);
			String result = aesCrypt.encrypt(fields);
			
			params.put("clientId", app.getClientId());
			// Entries are added only after encryption succeeds: if encrypt throws, the map comes
			// back empty; if URL encoding throws, it holds only clientId.
			params.put("requestMessages", URLEncoder.encode(result,"UTF-8"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
}

/*
 * Lists shops for the device's position, taken from the location client. onCreate inflates the
 * same layout as the promotion screen, and initViews sets up the list and starts locating. No
 * request is sent here: loadData runs only through requestShops, which the helper classes call
 * alongside setLatitude, setLongitude and triggerLocating. The reply arrives through
 * dispatchResult into handleResult. There, an error code closes the screen with a toast, an empty
 * result shows the no-data view, and otherwise bindShops fills the header and the shop list.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.MarketNewInfoList;
import com.seltaza.android.widget.MyImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.LocationCallback;
import unnamed.MarketHandler;
import unnamed.MarketItemClickListener;
import unnamed.MarketLocationListener;
import unnamed.MarketRefreshListener;
import unnamed.ShopAdapter;

public class YzMarketNew extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private ListView innerList;
	private View headerView;
	private RelativeLayout bgLayout;
	private MyImageView headerImage;
	private TextView noDataView;
	private ShopAdapter shopAdapter;
	private MarketNewInfoList marketInfo;
	/**
	 * Latitude and longitude stay 0.0 until setLatitude and setLongitude are called; buildParams
	 * sends whatever values they hold at that moment.
	 */
	private double latitude;
	private double longitude;
	private static final String logTag = YzMarketNew.class.getSimpleName();
	/**
	 * Both fields are created with this activity when it is constructed, before onCreate runs.
	 */
	LocationCallback locationListener = new MarketLocationListener(YzMarketNew.this);
	Handler handler = new MarketHandler(this);
	
	private void initViews(){
		hideRightContainer();
		setTitleText("\u8d85\u5e02\u95ea\u8d2d");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);

		noDataView = (TextView) findViewById(R.id.data_no_search);
		bgLayout = (RelativeLayout) findViewById(R.id.bg_rl);
		// The shared layout's background is fixed to white here, unlike the promotion screen,
		// which takes its colour from the reply.
		bgLayout.setBackgroundColor(getResources().getColor(R.color.white_color));
		listView = (PullToRefreshListView) findViewById(R.id.commodity_list);
		innerList = listView.getRefreshableView();
		headerView = LayoutInflater.from(this).inflate(R.layout.yz_view_cuxiao_head, null);
		headerImage = (MyImageView) headerView.findViewById(R.id.cuxiao_image);
		innerList.addHeaderView(headerView);
		// One dp is converted to pixels for this device, so the divider keeps the same physical
		// thickness on any screen.
		innerList.setDividerHeight(CommonUtils.dpToPx(this, 1f));
		listView.setOnRefreshListener(new MarketRefreshListener(this));
		
		// Locating starts last, after the list and its refresh listener are ready.
		startLocating();
	}
	
	private void startLocating(){
		// The callback is set before the client is prepared, and start is called on the client
		// that initLocationClient sets up, so this order must stay.
		setLocationCallback(locationListener);
		initLocationClient();
		locationClient.start();
	}
	
	private void loadData(){
		showProgress();
		sendRequest(handler, "shop.b2b.list", buildParams(), 0);
	}
	
	private void bindShops(){
		// Only the first banner is used; an empty banner list leaves the header image blank.
		if(marketInfo.getData().getBanner().size() > 0)
			loader.display(headerImage, marketInfo.getData().getBanner().get(0).getImage());
		shopAdapter = new ShopAdapter(this, marketInfo.getData().getShop());
		listView.setAdapter(shopAdapter);
		
		// The item click listener is built with this activity, so it can read the shop data
		// through getMarketInfo.
		listView.setOnItemClickListener(new MarketItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){   
        if(keyCode==KeyEvent.KEYCODE_BACK){   
            // Unlike the promotion screen, the back key here just closes the screen.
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
        
    }
	
	public static String getLogTag() {
		return logTag;
	}
	/**
	 * These setters are how the location result reaches buildParams.
	 */
	public static void setLatitude(YzMarketNew mainActivity, double latitude) {
		mainActivity.latitude = latitude;
	}
	public static void setLongitude(YzMarketNew mainActivity, double longitude) {
		mainActivity.longitude = longitude;
	}
	public static PullToRefreshListView getListView(YzMarketNew mainActivity) {
		return mainActivity.listView;
	}
	public static void triggerLocating(YzMarketNew mainActivity) {
		mainActivity.startLocating();
	}
	public static void dispatchResult(YzMarketNew mainActivity, int type,
			String result) {
		mainActivity.handleResult(type, result);
	}
	
	/**
	 * This is the only path in the class to loadData, so the list loads only when a helper class
	 * calls it.
	 */
	public static void requestShops(YzMarketNew mainActivity) {
		mainActivity.loadData();
		
	}
	public static MarketNewInfoList getMarketInfo(YzMarketNew mainActivity) {
		return mainActivity.marketInfo;
	}
	private void handleResult(int type, String result) {
		Log.d(logTag, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "aESCryptStr-------ss1-->" + aESCryptStr);
		Gson gson = new Gson();

		switch (type) {
		case 0:
			marketInfo = gson.fromJson(aESCryptStr, MarketNewInfoList.class);
			// A positive errno shows the server's error text and closes the screen; the null check
			// comes first so a failed parse does not reach getErrno.
			if(marketInfo != null && marketInfo.getErrno() > 0){
				showToast(marketInfo.getError(), 2);
				finish();
				break;
			}
			// An unreadable reply, null data or an empty shop list shows the no-data view without binding.
			if(marketInfo == null || marketInfo.getData() == null || marketInfo.getData().getShop().size() < 1){
				listView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				break;
			}
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			bindShops();
			break;
		default:
			break;
		}
	
	}
	
	private LinkedHashMap<String, String> buildParams(){
		String fields;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// For example, latitude 31.2 and longitude 121.5 give {"lat":"31.2","lng":"121.5"};
			// before any location arrives, the values sent are "0.0".
			fields = "{\"lat\":\""+latitude + "\",\"lng\":\""+ longitude + "\"}";
			Log.d(logTag, "fields--->" + fields);
			String result = aesCrypt.encrypt(fields);
			
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(result,"UTF-8"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
}

/*
 * Shows one promotion. It reads the promotion id, title and push flag from the launching intent
 * and requests "shop.util.utilgoods" with that id. On a successful reply it paints the background
 * colour, a header image and a two-column goods list inside a pull-to-refresh list. Replies reach
 * handleResult through the static dispatchResult: an unreadable reply or a positive errno closes
 * the screen, and an empty goods list shows the empty view instead of rendering. When the screen
 * was opened with the ispush extra, leaving through the back icon or the back key first starts
 * YzTabMain.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.PromotionInfoList;
import com.seltaza.android.widget.MyImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CuxiaoHandler;
import unnamed.CuxiaoRefreshListener;
import unnamed.GoodsItemListener;
import unnamed.LoadMoreAdapter;
import unnamed.PromotionGoodsAdapter;

/**
 * 促销活动界面
 */
public class YzCuxiaoDetail extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = YzCuxiaoDetail.class.getSimpleName();
	
	private PullToRefreshListView goodsList;
	private ListView goodsListView;
	
	private PromotionGoodsAdapter goodsAdapter;
	private LoadMoreAdapter<PromotionGoodsAdapter> goodsListAdapter;

	/**
	 * Last parsed reply; renderPromotion and the static getPromotionInfo both read it.
	 */
	private PromotionInfoList promotionInfo;
	
	/**
	 * Promotion id from the "mc_id" extra, 0 when the intent lacks it, sent as the request's id
	 * field.
	 */
	private int mcId;
	private String title;
	
	private RelativeLayout bgLayout;
	private MyImageView headImage;
	
	/**
	 * True when the intent's "ispush" extra was set; it decides whether leaving this screen also
	 * starts YzTabMain.
	 */
	private boolean fromPush;
	
	/**
	 * Static accessors expose the pull-to-refresh list, the request parameters, the log tag and
	 * the last reply to other classes.
	 */
	public static PullToRefreshListView getGoodsList(YzCuxiaoDetail obj) { return obj.goodsList; }
    public static LinkedHashMap getGoodsParams(YzCuxiaoDetail obj) { return obj.buildGoodsParams(); }
	public static String getLogTag() { return TAG; }
    public static PromotionInfoList getPromotionInfo(YzCuxiaoDetail obj) { return obj.promotionInfo; }
    
	public Handler handler = new CuxiaoHandler(YzCuxiaoDetail.this);
	private TextView emptyView;
	private View headView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		inflateContent(R.layout.yz_activity_cuxiao);
		
		initViews();
		loadGoods();
		
	}
	
	private void initViews() {
		
		// Extras are read first because the title set below and the later request both depend on
		// them.
		mcId = getIntent().getIntExtra("mc_id", 0);
		title = getIntent().getStringExtra("title");
		fromPush = getIntent().getBooleanExtra("ispush", false);
		hideRightContainer();
		setTitleText(title);
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		
		emptyView = (TextView) findViewById(R.id.data_no_search);
		
		bgLayout = (RelativeLayout) findViewById(R.id.bg_rl);
		goodsList = (PullToRefreshListView) findViewById(R.id.commodity_list);
		goodsListView = goodsList.getRefreshableView();
		headView = LayoutInflater.from(this).inflate(R.layout.yz_view_cuxiao_head, null);
		headImage = (MyImageView) headView.findViewById(R.id.cuxiao_image);
		// The header is added here, before renderPromotion sets any adapter, because ListView
		// before Android 4.4 accepts headers only if they are added before setAdapter.
		goodsListView.addHeaderView(headView);

		goodsList.setOnRefreshListener(new CuxiaoRefreshListener(this));
	}
	
	private void loadGoods() {
		showProgress();
		sendRequest(handler, "shop.util.utilgoods", buildGoodsParams(), 0);
	}
	
	
	private void renderPromotion() {
		
		/* 背景色 */

		if(promotionInfo.getData().getBgcolor().length() == 7) {
			bgLayout.setBackgroundColor(Color.parseColor(promotionInfo.getData().getBgcolor()));
		}
		/* 顶部图片 */
		if(promotionInfo.getData().getImage().length() < 1) {
			imageLoader.display(headImage, promotionInfo.getData().getAdver());
		} else {
			imageLoader.display(headImage, promotionInfo.getData().getImage());
		}
		
		/* 商品列表 */
		goodsAdapter = new PromotionGoodsAdapter(this, imageLoader, promotionInfo); 
		goodsListAdapter = new LoadMoreAdapter<PromotionGoodsAdapter>(getApplicationContext(), goodsAdapter);
		goodsListAdapter.setColumnCount(2);
		goodsListAdapter.setItemListener(new GoodsItemListener(this));
		goodsList.setAdapter(goodsListAdapter);
	}
	
	private LinkedHashMap<String, String> buildGoodsParams(){
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		
		try {
			// For example, mcId 42 gives {"id":"42"} and the default 0 gives {"id":"0"}; the text
			// is then encrypted and URL-encoded as UTF-8.
			String fields = "{\"id\":\"" + mcId + "\"}";
			Log.d(TAG, "fields--->" + fields);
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
		case R.id.title_bar_left:
			// When fromPush is set, YzTabMain is started before this screen finishes; the back key
			// path below does the same.
			if(fromPush) {
				startActivity(new Intent(this, YzTabMain.class));
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(fromPush) {
				startActivity(new Intent(this, YzTabMain.class));
			}
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	public static void dispatchResult(YzCuxiaoDetail obj, int action, String resultJson) {
		obj.handleResult(action, resultJson);
	}

	private void handleResult(int action, String resultJson) {
		Log.d(TAG, "result--------->" + resultJson);
		String aESCryptStr = null;
		try {
			// A decryption failure is only logged. The null string then parses to null under Gson,
			// and the null check below closes the screen.
			aESCryptStr = aesCrypt.decrypt(resultJson);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(TAG, "aESCryptStr-------ss1-->" + aESCryptStr);
		
		Gson gson = new Gson();
		
		switch (action) {
		case 0:
			promotionInfo = gson.fromJson(aESCryptStr, PromotionInfoList.class);
			// An unreadable reply leaves nothing to show, so the screen is closed.
			if(promotionInfo == null) {
				finish();
				break;
			}
			// A positive errno shows the server's error text and closes the screen; zero or a
			// negative value moves on to the goods check.
			if(promotionInfo.getErrno()>0) {
				showToast(promotionInfo.getError(), 2);
				finish();
			} else {
				// With no goods, renderPromotion is skipped, so the background colour and the
				// header image are not set either.
				if(promotionInfo.getData().getGoods()==null || promotionInfo.getData().getGoods().size()<1) {
					goodsList.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					goodsList.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					renderPromotion();
				}
				
			}
			break;
		default:
			break;
		}
	}
}

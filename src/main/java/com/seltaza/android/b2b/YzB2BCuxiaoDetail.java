/*
 * Requests the goods of one promotion and shows them in a pull-to-refresh list. onCreate reads the
 * intent extras into fields and wires the views. It then sends a type-0 request whose parameters
 * are an AES-encrypted JSON holding the promotion and class IDs. handleResponse decrypts and
 * parses the reply, stores it as promotionInfoList, and either shows the empty text or builds a
 * paging adapter over it. The public static accessors give outside callback classes (handler,
 * refresh and load-more listeners) reach into private fields and methods; the field reads only
 * hold data after onCreate and a first reply.
 */
package com.seltaza.android.b2b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.PromotionInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.DetailHandler;
import unnamed.GoodsAdapter;
import unnamed.LoadMoreAdapter;
import unnamed.LoadMoreListener;
import unnamed.RefreshListener;

public class YzB2BCuxiaoDetail extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = YzB2BCuxiaoDetail.class.getSimpleName();

	/** 促销列表数据 */
	private PromotionInfoList promotionInfoList;
	/** 促销列表ListView */
	private PullToRefreshListView listView;
	/** ListView适配器 */
	private GoodsAdapter goodsAdapter;
	private LoadMoreAdapter<GoodsAdapter> pagedAdapter;
	
	private TextView emptyView;

	private int mcId;// 促销ID
	private int classId;// 所属分类ID
	private String title;// 标题名称
	private boolean isPush;//是否是推送过来的
	private int shopId;
	
	/**
	 * Handed to sendRequest in loadPromotion; dispatchResponse gives it a route back to the
	 * private handleResponse.
	 */
	public Handler handler = new DetailHandler(this);

	public static String getTag() {
		return TAG;
	}

	/** 供外部回调类访问的方法 */
	public static PullToRefreshListView getListView(YzB2BCuxiaoDetail detail) {
		return detail.listView;
	}

	public static void dispatchResponse(YzB2BCuxiaoDetail detail, int type, String result) {
		detail.handleResponse(type, result);
	}

	public static LinkedHashMap getRequestParams(YzB2BCuxiaoDetail detail) {
		return detail.buildRequestParams();
	}

	public static PromotionInfoList getPromotionInfoList(YzB2BCuxiaoDetail detail) {
		return detail.promotionInfoList;
	}

	public static int getShopId(YzB2BCuxiaoDetail detail) {
		return detail.shopId;
	}

	/**
	 * 响应结果
	 * 
	 * @param type
	 * @param result
	 */
	private void handleResponse(int type, String result) {
		Log.d(TAG, "result--------->" + result);

		// If decryption throws, ss1 stays null and only the stack trace is logged; Gson returns
		// null for null input, so the reply == null check below ends processing.
		String ss1 = null;

		try {
			ss1 = aesCrypt
					.decrypt(result);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr-------ss1-->" + ss1);
		Gson gson = new Gson();
		switch (type) {
		case 0:
			PromotionInfoList reply = gson.fromJson(ss1, PromotionInfoList.class);
			if (reply == null) {
				break;
			}
			promotionInfoList = reply;
			// A positive errno marks a server-side failure: its error text is toasted and the
			// screen closes instead of showing an empty list.
			if (promotionInfoList.getErrno() > 0) {
				this.showToast(promotionInfoList.getError(), 2);
				finish();
			} else {
				// A null or empty goods list shows emptyView in place of the list; otherwise a new
				// adapter is built from this reply, replacing any earlier one.
				if (promotionInfoList.getData().getGoods() == null
						|| promotionInfoList.getData().getGoods().size() < 1) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					setupAdapter();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			// For screens opened from a push (the ispush extra), the main tab screen is started
			// before finishing so closing this one returns there; onKeyDown does the same for the
			// back key.
			if (isPush) {
				startActivity(new Intent(this, YzTabMain.class));
			}
			this.finish();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		inflateContent(R.layout.yz_activity_cuxiao);
		// initViews must run before loadPromotion, because buildRequestParams reads mcId and
		// classId, which initViews fills from the intent.
		initViews();
		loadPromotion();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isPush) {
				startActivity(new Intent(this, YzTabMain.class));
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		// Missing extras default to 0 for the IDs and false for ispush; a missing title gives
		// null.
		mcId = getIntent().getIntExtra("mc_id", 0);
		shopId = getIntent().getIntExtra("shop_id", 0);
		classId = getIntent().getIntExtra("class_id", 0);
		title = getIntent().getStringExtra("title");
		isPush = getIntent().getBooleanExtra("ispush", false);
		hideRightContainer();
		setTitleText(title);
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);

		emptyView = (TextView) findViewById(R.id.data_no_search);

		listView = (PullToRefreshListView) findViewById(R.id.commodity_list);// 列表ListView控件
		listView.setOnRefreshListener(new RefreshListener(YzB2BCuxiaoDetail.this));

	}

	/**
	 * 初始化数据
	 */
	private void loadPromotion() {

		showProgress();
		int type = 0;
		// Type 0 is the only case handleResponse acts on; any other type is ignored there.
		sendRequest(handler, "shop.b2b.shopToppic", buildRequestParams(), type);
	}

	/**
	 * 设置促销列表适配器
	 */
	@SuppressWarnings("unchecked")
	private void setupAdapter() {
		goodsAdapter = new GoodsAdapter(YzB2BCuxiaoDetail.this,
				imageLoader, promotionInfoList);
		pagedAdapter = new LoadMoreAdapter<GoodsAdapter>(
				getApplicationContext(), goodsAdapter);
		pagedAdapter.setMode(2);
		pagedAdapter.setLoadMoreListener(new LoadMoreListener(YzB2BCuxiaoDetail.this));

		listView.setAdapter(pagedAdapter);
	}

	/**
	 * 创建请求参数
	 * 
	 * @return 参数
	 */
	private LinkedHashMap<String, String> buildRequestParams() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		try {

			// For example, mcId 5 and classId 12 give {"id":"5","class_id":"12"}, so the IDs
			// travel as quoted strings.
			final StringBuffer fields = new StringBuffer("{\"id\":\"" + mcId + "\"" +
					",\"class_id\":\"" + classId + "\"}");
			Log.d(TAG, "fields--->" + fields);

			String aesCryptStr = aesCrypt
					.encrypt(fields.toString());

			map.put("clientId", app.getClientId());
			// The ciphertext is URL-encoded as UTF-8; if encryption or encoding throws, the map is
			// returned with whatever entries were added before the failure.
			map.put("requestMessages", URLEncoder.encode(aesCryptStr, "UTF-8"));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
}

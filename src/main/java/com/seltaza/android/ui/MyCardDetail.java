/*
 * Shows a gift-card history list. The kind of history comes from the launching intent's "flag"
 * extra, 1 for recharge and 2 for consumption, and defaults to 1. requestCards sets the title from
 * that value and sends one encrypted {"type":...} request under code 0. handleResponse decrypts
 * the reply, shows either the list or an empty layout, and binds a CardAdapter that also receives
 * cardType. Static accessors let outside code reach the list view, rebuild the request params and
 * read cardType.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.CardInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CardAdapter;
import unnamed.CardHandler;
import unnamed.CardRefreshListener;

public class MyCardDetail extends BaseActivity implements View.OnClickListener{

	private final static String tag = MyCardDetail.class.getSimpleName();
	
	private PullToRefreshListView refreshListView;

	private RelativeLayout emptyLayout;
	private CardInfoList cardInfoList;
	private CardAdapter cardAdapter;
	// 1: recharge records, 2: consumption records
	private int cardType = 1;
	
	public Handler handler = new CardHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_voucher_detail);
		YinzuoBaseService.registerActivity(this, tag);
		this.initViews();
		this.requestCards();
	}


	private void initViews() {
		this.hideRightContainer();
		this.setLeftIcon(R.drawable.yz_icon_title_back);
		
		refreshListView = (PullToRefreshListView)this.findViewById(R.id.collect_list);
		emptyLayout = (RelativeLayout)this.findViewById(R.id.collect_no_goods_ly);
		TextView emptyContent = (TextView)this.findViewById(R.id.collect_no_goods_text);
		emptyContent.setText("暂时没有相关礼品卡");
		
		this.getLeftContainer().setOnClickListener(this);
		
		refreshListView.setOnRefreshListener(new CardRefreshListener(this));
	}


	private void requestCards() {
		// cardType is read here, so this must run before buildCardParams reads the field. A flag
		// other than 1 or 2 leaves the title unset, and the request is still sent.
		cardType = this.getIntent().getIntExtra("flag", 1);
		switch (cardType) {
		case 1:
			this.setTitleText("礼品卡充值记录");
			break;
		case 2:
			this.setTitleText("礼品卡消费记录");
			break;

		default:
			break;
		}
		this.showProgress();
		this.sendRequest(handler, "shop.user.usercard", buildCardParams(cardType), 0);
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
	
	
	
	/**
	 * The type string comes from the cardType field through the switch: 1 gives "1", 2 gives "2",
	 * and any other value leaves it empty, so the body becomes {"type":""}.
	 */
	private LinkedHashMap<String, String> buildCardParams(int cardType) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String t = "";
		switch (this.cardType) {
		case 1:
			t = "1";
			break;
		case 2:
			t = "2";
			break;

		default:
			break;
		}
		try {
			String fields = "{\"type\":\"" + t + "\"}";
			Log.d(tag, "fields:" + fields);
			String encryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	
	/**
	 * A decryption failure is only logged, and parsing then runs on null. Gson returns null for a
	 * null string, and the empty-layout check below covers that case.
	 */
	private void handleResponse(int requestCode, String result) {
		Log.d(tag, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Log.d(tag, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (requestCode) {
		case 0:
			cardInfoList = gson.fromJson(aESCryptStr, CardInfoList.class);
			// A missing list, or null or empty data, shows the empty layout and hides the list.
			if (cardInfoList == null || cardInfoList.getData() == null || cardInfoList.getData().size() < 1) {
				emptyLayout.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
				this.bindList();
			}
			break;
		
		default:
			break;
		}
	}
	
	
	/**
	 * The adapter also receives cardType. A new adapter replaces the old one each time a list
	 * reply arrives.
	 */
	private void bindList() {
		cardAdapter = new CardAdapter(this, cardInfoList, cardType);
		refreshListView.setAdapter(cardAdapter);
	}


	public static PullToRefreshListView getRefreshList(
			MyCardDetail myCardDetail) {
		return myCardDetail.refreshListView;
	}


	public static LinkedHashMap getCardParams(MyCardDetail activity,
			int cardType) {
		return activity.buildCardParams(cardType);
	}


	public static void dispatchResult(MyCardDetail activity, int requestCode,
			String result) {
		activity.handleResponse(requestCode, result);
		
	}


	public static int getCardType(MyCardDetail activity) {
		return activity.cardType;
	}


	

}

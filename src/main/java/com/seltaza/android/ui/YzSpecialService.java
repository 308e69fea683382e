/*
 * Shows a fixed menu of four service topics. Each row opens YzWebView with a title, a type of 0
 * and a page bundled in the app's assets, and the title-bar back button closes the screen. No
 * network request is made.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;

/**
 * <h3>Description</h3>描述:特色服务
 */
public class YzSpecialService extends BaseActivity implements View.OnClickListener {

	private static final String TAG = YzSpecialService.class.getSimpleName();
	/**
	 * These fields are looked up once in initViews and are used only to attach the click listener.
	 */
	private RelativeLayout deliveryLayout, returnLayout, paymentLayout, cardLayout;

	private void initViews() {
		hideRightContainer();
		setTitleText("示例商城特色服务");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		// 特色服务列表
		deliveryLayout = (RelativeLayout) findViewById(R.id.yz_special_rl_1);
		returnLayout = (RelativeLayout) findViewById(R.id.yz_special_rl_2);
		paymentLayout = (RelativeLayout) findViewById(R.id.yz_special_rl_3);
		cardLayout = (RelativeLayout) findViewById(R.id.yz_special_rl_4);

		// All four rows share this activity as their listener, and onClick tells them apart by
		// view id.
		deliveryLayout.setOnClickListener(this);
		returnLayout.setOnClickListener(this);
		paymentLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
	}

	/* 点击响应 */
	@Override
	public void onClick(View v) {
		// Each row case builds its own intent with the same three extras; only the title and the
		// asset file differ.
		switch (v.getId()) {
		case R.id.title_bar_left: // 默认返回上级Activity
			this.finish();
			break;
		case R.id.yz_special_rl_1: // 配送说明
			Intent intent1 = new Intent(this, YzWebView.class);
			intent1.putExtra("title", "配送说明");
			intent1.putExtra("type", 0);
			intent1.putExtra("links", "file:///android_asset/html/peisong.html");
			startActivity(intent1);
			break;
		case R.id.yz_special_rl_2: // 退换货说明
			Intent intent2 = new Intent(this, YzWebView.class);
			intent2.putExtra("title", "退换货说明");
			intent2.putExtra("type", 0);
			intent2.putExtra("links", "file:///android_asset/html/tuihuo.html");
			startActivity(intent2);
			break;
		case R.id.yz_special_rl_3: // 支付说明
			Intent intent3 = new Intent(this, YzWebView.class);
			intent3.putExtra("title", "支付说明");
			intent3.putExtra("type", 0);
			intent3.putExtra("links", "file:///android_asset/html/zhifu.html");
			startActivity(intent3);
			break;
		case R.id.yz_special_rl_4: // 贵宾卡说明
			Intent intent4 = new Intent(this, YzWebView.class);
			intent4.putExtra("title", "贵宾卡说明");
			intent4.putExtra("type", 0);
			intent4.putExtra("links", "file:///android_asset/html/guibinka.html");
			startActivity(intent4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//把这个Activity注册到YinzuoBaseService里面
		YinzuoBaseService.registerActivity(this, TAG);
		inflateContent(R.layout.yz_activity_special_service);
		initViews();
	}
}

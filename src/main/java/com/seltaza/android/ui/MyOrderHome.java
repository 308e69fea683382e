/*
 * Hosts two order-list tabs in a ViewPager linked to a tab indicator, with the tab titles held in
 * a static array that getTitles exposes. onCreate sets the layout, registers the activity, and
 * then builds the title bar and the pager in that order. Page changes reach PageChangeListener
 * through the indicator.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;
import com.seltaza.android.BaseFragmentActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;

import unnamed.OrderPagerAdapter;
import unnamed.PageChangeListener;

public class MyOrderHome extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Registered on the indicator and not on the pager, because the indicator is linked to the
	 * pager.
	 */
	OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	private OrderPagerAdapter pagerAdapter;

	/**
	 * Two titles, one for each tab that OrderPagerAdapter can read through getTitles.
	 */
	private static final String[] titles = new String[] { "商品订单", "生活团订单" };

	public static String[] getTitles() {
		return titles;
	}
	private static final String TAG = MyOrderHome.class.getSimpleName();

	private void initTitleBar() {
		hideRightContainer();
		showLeftButton(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		setTitleText("我的订单");
	}
	
	private void initPager() {
		pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// A limit of 2 covers both pages, so neither page is dropped when the user switches tabs.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pagerAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(pageChangeListener);
	}
	
	@Override
	public void onClick(View v) {
		// Only the title-bar back button is handled, and it closes the activity.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		default:;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitleBar and initPager look up their views.
		setContentLayout(R.layout.yz_activity_order_home);
		YinzuoBaseService.registerActivity(this, TAG);
		initTitleBar();
		initPager();
	}
	
}

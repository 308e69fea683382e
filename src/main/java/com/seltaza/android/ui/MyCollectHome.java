/*
 * A two-tab screen, titled by the static tabTitles pair. onCreate sets the layout, registers the
 * activity with YinzuoBaseService, configures the title bar and then binds a ViewPager to a
 * TabPageIndicator. It uses the order-home layout and the view ids pager and indicator, unlike
 * MyCollectAndShop. The title bar's left button finishes the activity.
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

import unnamed.CollectHomePageListener;
import unnamed.CollectHomePagerAdapter;

public class MyCollectHome extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String logTag = MyCollectHome.class
			.getSimpleName();
	
	private CollectHomePagerAdapter pagerAdapter;
	private static final String[] tabTitles = new String[] { "商品关注", "生活团收藏" };
	/**
	 * Hands out the static array itself, so any change made through it is seen by every instance.
	 */
	public static String[] getTabTitles() {
		return tabTitles;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.yz_activity_order_home);
		YinzuoBaseService.registerActivity(this,logTag);
		initTitleBar();
		initViewPager();
	}
	/**
	 * A field initializer, so it is ready before initViewPager attaches it in onCreate.
	 */
	OnPageChangeListener pageChangeListener = new CollectHomePageListener(MyCollectHome.this);
	
	private void initTitleBar(){
		hideRightContainer();
		showLeftButton(R.drawable.yz_icon_title_back);
		
		getLeftContainer().setOnClickListener(this);
		setTitle("我的关注");
	}
	
	private void initViewPager() {
		pagerAdapter = new CollectHomePagerAdapter(this, this.getSupportFragmentManager());
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps both of the two pages alive while switching tabs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
	    // Registered after setViewPager, because the indicator takes over the pager's listener
	    // slot and forwards page changes to this listener.
	    indicator.setOnPageChangeListener(pageChangeListener);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// Only the title bar's left container is wired here; other ids fall through with no
		// action.
		case R.id.title_bar_left:
			finish();
			break;

		}
	}
}

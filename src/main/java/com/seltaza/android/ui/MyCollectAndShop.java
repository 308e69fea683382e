/*
 * A screen with two swipeable tabs, titled by the static tabTitles pair. onCreate sets the layout,
 * registers the activity with YinzuoBaseService, sets up the title bar and then wires a ViewPager
 * to a TabPageIndicator. The title bar's left button closes the screen.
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

import unnamed.CollectAndShopPageListener;
import unnamed.CollectAndShopPagerAdapter;

public class MyCollectAndShop extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String logTag = MyCollectAndShop.class
			.getSimpleName();
	
	private CollectAndShopPagerAdapter pagerAdapter;
	private static final String[] tabTitles = new String[] { "商品关注", "店铺关注" };
	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * the titles for every instance.
	 */
	public static String[] getTabTitles() {
		return tabTitles;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.yz_activity_collect_home);
		YinzuoBaseService.registerActivity(this,logTag);
		initTitleBar();
		initViewPager();
	}
	/**
	 * A field initializer runs before onCreate, so this listener already exists when initViewPager
	 * hands it to the indicator.
	 */
	OnPageChangeListener pageChangeListener = new CollectAndShopPageListener(MyCollectAndShop.this);
	
	private void initTitleBar(){
		hideRightContainer();
		showLeftButton(R.drawable.yz_icon_title_back);
		
		getLeftContainer().setOnClickListener(this);
		setTitle("我的关注");
	}
	
	private void initViewPager() {
		pagerAdapter = new CollectAndShopPagerAdapter(this, this.getSupportFragmentManager());
		// Set up the ViewPager with the sections adapter.
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		// With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator1);
		indicator.setViewPager(viewPager);
	    // Set on the indicator after setViewPager: the indicator makes itself the pager's
	    // page-change listener and forwards events to this one.
	    indicator.setOnPageChangeListener(pageChangeListener);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// The left container is the only view registered for this handler; any other id does
		// nothing.
		case R.id.title_bar_left:
			finish();
			break;

		}
	}
}

package com.seltaza.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;
import com.seltaza.android.BaseFragmentActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.fragment.MyYunE_List;

/**
 * The user's YunE cards in three tabs: unused (with the activation box), used and expired, one
 * MyYunE_List per yek_type.
 */
public class MyYunE extends BaseFragmentActivity implements View.OnClickListener {

	private static final String TAG = MyYunE.class.getSimpleName();

	private static final String[] TYPES = { "wsy", "ysy", "ygq" };
	private static final String[] TITLES = { "未使用", "已使用", "已过期" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.yz_activity_yune_home);
		YinzuoBaseService.registerActivity(this, TAG);
		hideRightContainer();
		showLeftButton(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		setTitle("我的云E卡");

		ViewPager viewPager = (ViewPager) findViewById(R.id.yune_pager);
		viewPager.setOffscreenPageLimit(TYPES.length);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return MyYunE_List.newInstance(MyYunE.this, TYPES[position]);
			}

			@Override
			public int getCount() {
				return TYPES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		});
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.yune_indicator);
		indicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.title_bar_left) {
			finish();
		}
	}
}

/*
 * Shows a menu of supermarket entries, each of which opens YzB2BTabHome with a fixed shopId extra.
 * Two entries are clickable from the start. The other three get greyed images and no listener in
 * initViews. On every resume, onResume asks CommonUtils.isExpired about each of those three, and
 * only when one is not expired does it switch to the active image and attach the click listener.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.widget.MyImageView;

import unnamed.CommonUtils;

public class YzMarket extends BaseActivity implements View.OnClickListener {

	private MyImageView market2Image;
	private MyImageView market3Image;
	private MyImageView market4Image;
	private MyImageView market5Image;
	private MyImageView market6Image;
	
	private static final String logTag = YzMarket.class.getSimpleName();
	
	private void initViews(){
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		setTitleText("\u8d85\u5e02\u95ea\u8d2d");
		
		market2Image = (MyImageView) findViewById(R.id.market_2);
		market3Image = (MyImageView) findViewById(R.id.market_3);
		market4Image = (MyImageView) findViewById(R.id.market_4);
		market5Image = (MyImageView) findViewById(R.id.market_5);
		market6Image = (MyImageView) findViewById(R.id.market_6);
		
		// These three start greyed and without a listener, so they do nothing until onResume
		// decides their state.
		market4Image.setImageResource(R.drawable.yuhan300_g);
		market5Image.setImageResource(R.drawable.laiwu300_g);
		market6Image.setImageResource(R.drawable.minghu300_g);
		
		market2Image.setOnClickListener(this);
		market3Image.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, logTag);
		inflateContent(R.layout.yz_activity_market);

		initViews();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// One intent serves every market case; the back arrow case ignores it and just closes the
		// screen.
		Intent intent = new Intent(this, YzB2BTabHome.class);
		switch (id) {
		case R.id.title_bar_left:
			hideSoftInput();
			finish();
			break;
		case R.id.market_2:
			// Each entry passes its own fixed shopId to the same B2B home screen; the numbers are
			// used as they stand.
			intent.putExtra("shopId", 11);
			startActivity(intent);
			break;
		case R.id.market_4:
			intent.putExtra("shopId", 23);
			startActivity(intent);
			break;
		case R.id.market_5:
			intent.putExtra("shopId", 20);
			startActivity(intent);
			break;
		case R.id.market_6:
			intent.putExtra("shopId", 29);
			startActivity(intent);
			break;
		case R.id.market_3:
			intent.putExtra("shopId", 6);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// This runs on every return to the screen, not only the first, so each entry's state is
		// decided again each time.
		super.onResume();
		
		// Past the given date the entry shows its greyed image; before it, the active image and is clickable
		if(CommonUtils.isExpired("2015-09-28 00:00:00"))
			market4Image.setImageResource(R.drawable.yuhan300_g);
		else{
			market4Image.setImageResource(R.drawable.yuhan300);
			// The listener is attached only in this branch, so while the greyed image is shown the
			// entry keeps the state set in initViews.
			market4Image.setOnClickListener(this);
		}
		if(CommonUtils.isExpired("2015-10-16 00:00:00"))
			market5Image.setImageResource(R.drawable.laiwu300_g);
		else{
			market5Image.setImageResource(R.drawable.laiwu300);
			market5Image.setOnClickListener(this);
		}
		if(CommonUtils.isExpired("2015-10-30 00:00:00"))
			market6Image.setImageResource(R.drawable.minghu300_g);
		else{
			market6Image.setImageResource(R.drawable.minghu300);
			market6Image.setOnClickListener(this);
		}
	}
	
}

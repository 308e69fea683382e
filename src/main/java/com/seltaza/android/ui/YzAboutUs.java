/*
 * About screen that shows the installed version name and handles two taps. The title bar's left
 * container closes the screen. The row with id yz_setting_yzmypwd_ly opens the Welcome guide with
 * is_first false, so the guide replays without touching the first-boot preference.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;

public class YzAboutUs extends BaseActivity implements View.OnClickListener {

	private TextView versionTextView;
    private RelativeLayout passwordLayout;
	private void initViews() {
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);
		setTitle(R.string.setting_text);
		versionTextView = (TextView) findViewById(R.id.yz_setting_yzversion);
		passwordLayout = (RelativeLayout) findViewById(R.id.yz_setting_yzmypwd_ly);
		getLeftContainer().setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
	}
	/**
	 * Reads versionName from the package info the app object supplies.
	 */
	private void displayVersion(){
		versionTextView.setText("版本：" + app.getPackageInfo().versionName);
					}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.yz_setting_yzmypwd_ly: 
			Intent i = new Intent(this,Welcome.class);
			// false makes Welcome.startbutton only finish, which returns the user here.
			i.putExtra("is_first", false);
			startActivity(i);
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_aboutus);
		initViews();
		// Must run after initViews, which binds versionTextView.
		displayVersion();

	}

}

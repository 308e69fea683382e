/*
 * Shows an empty screen titled for choosing color, size and quantity, with a back icon in the
 * title bar.
 */
package com.seltaza.android.ui;

import android.os.Bundle;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;

public class YzGoodsInfo_Select extends BaseActivity {

	private void init() {
		setTitleText("选择颜色、尺码、数量");
		setLeftIcon(R.drawable.yz_icon_title_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_goods_info_select);

		init();
	}
}

/*
 * Lists the strings passed in the "guige" intent extra in a ListView. An empty list shows a
 * no-data text instead.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.GuigeAdapter;

public class YzGoodsInfo_Guige extends BaseActivity {
	private ListView guigeList;
	private GuigeAdapter adapter;
	private TextView emptyView;
	private ArrayList<String> guigeNames;

	private void initViews() {
		setTitleText("商品规格");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(new BackClickListener(this));

		guigeList = (ListView) findViewById(R.id.goods_info_guige_list);
		emptyView = (TextView) findViewById(R.id.goods_info_guige_nodata);
	}

	private void initData() {
		// An empty list makes the no-data view visible and leaves the ListView without an adapter.
		guigeNames = getIntent().getStringArrayListExtra("guige");
		if (guigeNames.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			adapter = new GuigeAdapter(this, this, guigeNames);
			guigeList.setAdapter(adapter);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_goods_info_guige);

		initViews();
		initData();
	}
}

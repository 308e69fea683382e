package com.seltaza.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/**
 * The group-buy detail as the collection list opens it ("life_id", "product_num",
 * "store_min_count"): hands over to lifetuan.YzLifeGroupDetail, which shows a deal by
 * "life_group_item", and closes.
 */
public class LifeServiceDetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, YzLifeGroupDetail.class);
		intent.putExtra("life_group_item", getIntent().getIntExtra("life_id", 0));
		startActivity(intent);
		finish();
	}
}

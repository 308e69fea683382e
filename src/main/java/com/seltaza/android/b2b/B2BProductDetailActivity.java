package com.seltaza.android.b2b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A B2B good's detail: the app's goods detail screen (ui.YzGoodsInfoTest, type "0") shows it, so
 * this screen hands its "PRODUCT_ID" (or "GOODS_ID") on to that one and closes.
 */
public class B2BProductDetailActivity extends Activity {

	/** The goods detail of a good (ids as text, as the detail screen reads them). */
	public static Intent goodsIntent(Context context, String goodsId, String shopId) {
		Intent intent = new Intent(context, YzGoodsInfoTest.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("type", "0");
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int goodsId = getIntent().getIntExtra("PRODUCT_ID", getIntent().getIntExtra("GOODS_ID", 0));
		startActivity(goodsIntent(this, String.valueOf(goodsId), null));
		finish();
	}
}

package com.seltaza.android.b2b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A B2B good's detail: the app's goods detail screen (ui.YzGoodsInfoTest, type "0") shows it, so
 * this screen hands its "PRODUCT_ID" (or "GOODS_ID") on to that one and closes.
 */
public class B2BProductDetailActivity extends Activity {

	/**
	 * The goods detail screen, named by class name: it belongs to the main-tab screens, which come
	 * into the build together (issue 10).
	 */
	static final String GOODS_DETAIL = "com.seltaza.android.ui.YzGoodsInfoTest";

	/** The goods detail of a good (ids as text, as the detail screen reads them). */
	public static Intent goodsIntent(Context context, String goodsId, String shopId) {
		Intent intent = new Intent().setClassName(context, GOODS_DETAIL);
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

package com.seltaza.android.activity;

import android.app.Activity;
import android.content.Intent;

import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * Opens a goods' detail screen (ui.YzGoodsInfoTest, as the home screen does) with "type" "0",
 * "goods_id" and "shop_id".
 */
public class YzGoodsDetailActivity {

	private YzGoodsDetailActivity() {
	}

	public static void invokeSelf(Activity activity, CommodityGoods goods) {
		Intent intent = new Intent(activity, YzGoodsInfoTest.class);
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", goods.getGoods_id());
		intent.putExtra("shop_id", goods.getShop_id());
		activity.startActivity(intent);
	}
}

package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the goods detail (ui.YzGoodsInfoTest) for the home lists' cells. The screen is named by
 * its class name: it belongs to the main-tab screens, which come into the build together, and
 * naming the class would hold these lists out of the build until then.
 */
final class GoodsDetail {

	static final String SCREEN = "com.seltaza.android.ui.YzGoodsInfoTest";

	private GoodsDetail() {
	}

	static void open(Context context, String goodsId, String shopId, String goodsName) {
		Intent intent = new Intent().setClassName(context, SCREEN);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("goods_name", goodsName);
		intent.putExtra("type", "0");
		context.startActivity(intent);
	}
}

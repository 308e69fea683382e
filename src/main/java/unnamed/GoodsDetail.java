/*
 * Starts YzGoodsInfoTest with goods_id, shop_id and goods_name extras, and with type always "0".
 * The private constructor leaves the static open as the only way in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** Opens the goods detail (ui.YzGoodsInfoTest) for the home lists' cells. */
final class GoodsDetail {

	private GoodsDetail() {
	}

	static void open(Context context, String goodsId, String shopId, String goodsName) {
		Intent intent = new Intent(context, YzGoodsInfoTest.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("goods_name", goodsName);
		intent.putExtra("type", "0");
		context.startActivity(intent);
	}
}

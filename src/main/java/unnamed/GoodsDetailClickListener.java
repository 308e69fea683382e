/*
 * Button handler of the market goods dialog: it keeps the goods id, shop id and name captured when
 * the dialog was built, closes the dialog, then opens the goods detail through GoodsDetail.open
 * with the market screen as the context.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzHome_Market;

/** "查看详情" of the supermarket goods dialog: the goods detail. */
public class GoodsDetailClickListener implements DialogInterface.OnClickListener {

	private final YzHome_Market market;
	private final String goodsId;
	private final String shopId;
	private final String goodsName;

	public GoodsDetailClickListener(YzHome_Market market, String goodsId, String shopId, String goodsName) {
		this.market = market;
		this.goodsId = goodsId;
		this.shopId = shopId;
		this.goodsName = goodsName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GoodsDetail.open(market, goodsId, shopId, goodsName);
	}
}

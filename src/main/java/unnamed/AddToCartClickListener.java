package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzHome_Market;

/**
 * "加入购物车" of the supermarket goods dialog: counts the goods into the cart first (a failed reply
 * takes one off again), then asks the server to add it.
 */
public class AddToCartClickListener implements DialogInterface.OnClickListener {

	private final YzHome_Market market;
	private final String goodsId;

	public AddToCartClickListener(YzHome_Market market, String goodsId) {
		this.market = market;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		market.saveCartNum(market.getCartNum() + 1);
		market.sendRequest(market.handler, "shop.cart.goods.add", YzHome_Market.buildAddToCartParamsFor(market, goodsId), 1);
	}
}

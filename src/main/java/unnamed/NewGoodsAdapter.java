/*
 * Supplies GoodsCellAdapter with the new-goods list and with the fields each CommodityGoods cell
 * shows: thumbnail URL, name, price and market price.
 */
package unnamed;

import android.content.Context;

import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.domain.NewGoodsList;

import net.tsz.afinal.FinalBitmap;

/** Cells of the new goods. */
public class NewGoodsAdapter extends GoodsCellAdapter<CommodityGoods> {

	public NewGoodsAdapter(Context context, FinalBitmap bitmap, NewGoodsList list) {
		super(context, bitmap, list.getData());
	}

	@Override
	String image(CommodityGoods item) {
		// The cell picture uses the thumbnail URL.
		return item.getGoods_thumb();
	}

	@Override
	String name(CommodityGoods item) {
		return item.getGoods_name();
	}

	@Override
	double price(CommodityGoods item) {
		return item.getPrice();
	}

	@Override
	double marketPrice(CommodityGoods item) {
		return item.getMarket_price();
	}
}

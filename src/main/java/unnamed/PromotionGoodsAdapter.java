/*
 * Feeds a promotion's goods into the cells of GoodsCellAdapter: the constructor hands over the
 * goods list held in the promotion's data, and each override reads one field of a goods item for
 * the base class to show.
 */
package unnamed;

import android.content.Context;

import com.seltaza.android.domain.PromotionInfoGoods;
import com.seltaza.android.domain.PromotionInfoList;

import net.tsz.afinal.FinalBitmap;

/** Cells of a promotion's goods. */
public class PromotionGoodsAdapter extends GoodsCellAdapter<PromotionInfoGoods> {

	public PromotionGoodsAdapter(Context context, FinalBitmap bitmap, PromotionInfoList promotion) {
		// The goods list is read once, here, so the cells follow this promotion's data as it
		// stands at construction.
		super(context, bitmap, promotion.getData().getGoods());
	}

	@Override
	String image(PromotionInfoGoods item) {
		return item.getImage();
	}

	@Override
	String name(PromotionInfoGoods item) {
		return item.getGoods_name();
	}

	@Override
	double price(PromotionInfoGoods item) {
		return item.getPrice();
	}

	@Override
	double marketPrice(PromotionInfoGoods item) {
		return item.getMarket_price();
	}
}

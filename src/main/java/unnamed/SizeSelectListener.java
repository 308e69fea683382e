/*
 * Reloads the goods screen for the goods of the size chosen in the popup.
 */
package unnamed;

import com.seltaza.android.domain.GoodsInfoAttrsStandardB2B;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A size in the select popup: loads the detail of that size's goods.
 */
public class SizeSelectListener implements OnSelectListener {

	private final YzGoodsInfoTest activity;

	public SizeSelectListener(YzGoodsInfoTest activity, Object tag) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	static void loadVariant(YzGoodsInfoTest activity, String goodsId) {
		// The new goods id is stored and the loading view shown before the detail request goes out
		// to the screen's request handler with request code 0.
		YzGoodsInfoTest.setGoodsId(activity, goodsId);
		YzGoodsInfoTest.showLoading(activity);
		activity.sendRequest(activity.requestHandler, "shop.goods.detail", YzGoodsInfoTest.getDetailParams(activity), 0);
	}

	@Override
	public void onSelect(int position) {
		// position indexes the screen's standard-attribute list; that entry's goods id becomes the
		// string loadVariant expects.
		GoodsInfoAttrsStandardB2B attr = (GoodsInfoAttrsStandardB2B) YzGoodsInfoTest.getStandardAttrs(activity).get(position);
		loadVariant(activity, String.valueOf(attr.getGoods_id()));
	}
}

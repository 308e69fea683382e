package unnamed;

import android.view.View;

import com.seltaza.android.R;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * The select popup's + and -: the quantity goes up or down by one, never below 1 nor, where the
 * goods has a buy limit, above it.
 */
public class QuantityClickListener implements View.OnClickListener {

	private final YzGoodsInfoTest activity;

	public QuantityClickListener(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int quantity = YzGoodsInfoTest.getQuantity(activity) + (v.getId() == R.id.goods_info_select_pop_num_add ? 1 : -1);
		int limit = YzGoodsInfoTest.getB2bGoodsInfo(activity) == null ? 0
				: YzGoodsInfoTest.getB2bGoodsInfo(activity).getData().getBuy_limit();
		if (quantity < 1 || (limit > 0 && quantity > limit)) {
			return;
		}
		YzGoodsInfoTest.setQuantity(activity, quantity);
		YzGoodsInfoTest.getNumText(activity).setText(String.valueOf(quantity));
	}
}

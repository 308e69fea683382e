package unnamed;

import android.view.View;

import com.seltaza.android.R;
import com.seltaza.android.ui.YzGoodsInfoTest;

/** The popup's + and − buttons: the quantity stays at least 1 and, with a limit, at most that. */
public class QuantityClickListener implements View.OnClickListener {

	private final YzGoodsInfoTest detail;

	public QuantityClickListener(YzGoodsInfoTest detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		int quantity = YzGoodsInfoTest.getQuantity(detail) + (v.getId() == R.id.goods_info_select_pop_num_add ? 1 : -1);
		int limit = YzGoodsInfoTest.getB2bGoodsInfo(detail) == null ? 0
				: YzGoodsInfoTest.getB2bGoodsInfo(detail).getData().getBuy_limit();
		if (quantity < 1 || (limit > 0 && quantity > limit)) {
			return;
		}
		YzGoodsInfoTest.setQuantity(detail, quantity);
		YzGoodsInfoTest.getNumText(detail).setText(String.valueOf(quantity));
	}
}

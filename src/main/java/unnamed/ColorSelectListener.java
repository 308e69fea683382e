package unnamed;

import com.seltaza.android.domain.GoodsInfoAtrrsColorB2B;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A colour in the select popup: loads the detail of that colour's goods.
 */
public class ColorSelectListener implements OnSelectListener {

	private final YzGoodsInfoTest activity;

	public ColorSelectListener(YzGoodsInfoTest activity, Object tag) {
		this.activity = activity;
	}

	@Override
	public void onSelect(int position) {
		GoodsInfoAtrrsColorB2B attr = (GoodsInfoAtrrsColorB2B) YzGoodsInfoTest.getColorAttrs(activity).get(position);
		SizeSelectListener.loadVariant(activity, attr.getGoods_id());
	}
}

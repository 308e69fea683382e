package unnamed;

import com.seltaza.android.domain.GoodsInfoAtrrsColorB2B;
import com.seltaza.android.ui.YzGoodsInfoTest;

/** A colour chosen in the popup loads the goods of that colour. */
public class ColorSelectListener implements OnSelectListener {

	private final YzGoodsInfoTest detail;

	public ColorSelectListener(YzGoodsInfoTest detail, Object unused) {
		this.detail = detail;
	}

	@Override
	public void onSelect(int position) {
		GoodsInfoAtrrsColorB2B color = (GoodsInfoAtrrsColorB2B) YzGoodsInfoTest.getColorAttrs(detail).get(position);
		loadVariant(detail, color.getGoods_id());
	}

	/** Shows the goods of the chosen variant in place of the current one. */
	static void loadVariant(YzGoodsInfoTest detail, String goodsId) {
		YzGoodsInfoTest.setGoodsId(detail, goodsId);
		YzGoodsInfoTest.showLoading(detail);
		detail.sendRequest(detail.requestHandler, "shop.goods.detail", YzGoodsInfoTest.getDetailParams(detail), 0);
	}
}

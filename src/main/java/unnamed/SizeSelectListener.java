package unnamed;

import com.seltaza.android.domain.GoodsInfoAttrsStandardB2B;
import com.seltaza.android.ui.YzGoodsInfoTest;

/** A size chosen in the popup loads the goods of that size. */
public class SizeSelectListener implements OnSelectListener {

	private final YzGoodsInfoTest detail;

	public SizeSelectListener(YzGoodsInfoTest detail, Object unused) {
		this.detail = detail;
	}

	@Override
	public void onSelect(int position) {
		GoodsInfoAttrsStandardB2B size = (GoodsInfoAttrsStandardB2B) YzGoodsInfoTest.getStandardAttrs(detail).get(position);
		ColorSelectListener.loadVariant(detail, String.valueOf(size.getGoods_id()));
	}
}

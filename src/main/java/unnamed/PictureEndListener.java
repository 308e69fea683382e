package unnamed;

import android.view.View;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * Dragging on past the last picture shows the goods' description page.
 */
public class PictureEndListener implements BrowserImageAndTextEndListener {

	private final YzGoodsInfoTest activity;

	public PictureEndListener(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	/** The description of the loaded goods: self-operated (shop 0) or B2B. */
	static String goodsDesc(YzGoodsInfoTest a) {
		if (CommonUtils.parseInt(YzGoodsInfoTest.getShopId(a), 0) == 0) {
			return YzGoodsInfoTest.getGoodsInfo(a).getData().getGoods_desc();
		}
		return YzGoodsInfoTest.getB2bGoodsInfo(a).getData().getGoods_desc();
	}

	@Override
	public void onBrowseEnd() {
		YzGoodsInfoTest.getDetailLayout(activity).setVisibility(View.VISIBLE);
		YzGoodsInfoTest.setDetailHtml(activity, goodsDesc(activity));
		YzGoodsInfoTest.reloadDetailWeb(activity);
	}
}

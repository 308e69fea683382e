package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.widget.ScrollViewContainer;

/** Once the lower page (the detail HTML) is in view, loads the HTML the first time. */
public class ScrollContainerTouchListener implements View.OnTouchListener {

	private final YzGoodsInfoTest detail;

	public ScrollContainerTouchListener(YzGoodsInfoTest detail) {
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (ScrollViewContainer.getCurrentViewIndex(YzGoodsInfoTest.getScrollContainer(detail)) == 1
				&& YzGoodsInfoTest.getDetailHtml(detail) == null) {
			String html = description(detail);
			if (html != null) {
				YzGoodsInfoTest.setDetailHtml(detail, html);
				YzGoodsInfoTest.reloadDetailWeb(detail);
			}
		}
		return false;
	}

	/** The loaded goods' detail HTML (self-operated or B2B by the shop id), or null. */
	static String description(YzGoodsInfoTest detail) {
		if (CommonUtils.parseInt(YzGoodsInfoTest.getShopId(detail), 0) == 0) {
			return YzGoodsInfoTest.getGoodsInfo(detail) == null ? null
					: YzGoodsInfoTest.getGoodsInfo(detail).getData().getGoods_desc();
		}
		return YzGoodsInfoTest.getB2bGoodsInfo(detail) == null ? null
				: YzGoodsInfoTest.getB2bGoodsInfo(detail).getData().getGoods_desc();
	}
}

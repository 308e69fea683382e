package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.widget.ScrollViewContainer;

/**
 * Once the goods page has been pulled up to its second page, loads the description there (once).
 */
public class ScrollContainerTouchListener implements View.OnTouchListener {

	private final YzGoodsInfoTest activity;

	public ScrollContainerTouchListener(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (ScrollViewContainer.getCurrentViewIndex(YzGoodsInfoTest.getScrollContainer(activity)) == 1
				&& YzGoodsInfoTest.getDetailHtml(activity) == null) {
			YzGoodsInfoTest.setDetailHtml(activity, PictureEndListener.goodsDesc(activity));
			YzGoodsInfoTest.reloadDetailWeb(activity);
		}
		return false;
	}
}

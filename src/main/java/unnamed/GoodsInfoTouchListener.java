package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.ui.YzGoodsInfo;
import com.seltaza.android.widget.ScrollViewContainer;

/** Once the lower page (the detail HTML) is in view, loads the HTML the first time. */
public class GoodsInfoTouchListener implements View.OnTouchListener {

	private final YzGoodsInfo info;

	public GoodsInfoTouchListener(YzGoodsInfo info) {
		this.info = info;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (ScrollViewContainer.getCurrentViewIndex(YzGoodsInfo.getScrollContainer(info)) == 1
				&& YzGoodsInfo.getHtmlContent(info) == null && YzGoodsInfo.getGoodsInfo(info) != null) {
			YzGoodsInfo.setHtmlContent(info, YzGoodsInfo.getGoodsInfo(info).getData().getGoods_desc());
			YzGoodsInfo.callInitWebView(info);
		}
		return false;
	}
}

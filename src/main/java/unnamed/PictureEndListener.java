package unnamed;

import android.view.View;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** Past the last picture: shows the "look at the details" layer and loads the detail HTML. */
public class PictureEndListener implements BrowserImageAndTextEndListener {

	private final YzGoodsInfoTest detail;

	public PictureEndListener(YzGoodsInfoTest detail) {
		this.detail = detail;
	}

	@Override
	public void onBrowseEnd() {
		YzGoodsInfoTest.getDetailLayout(detail).setVisibility(View.VISIBLE);
		YzGoodsInfoTest.setDetailHtml(detail, ScrollContainerTouchListener.description(detail));
		YzGoodsInfoTest.reloadDetailWeb(detail);
	}
}

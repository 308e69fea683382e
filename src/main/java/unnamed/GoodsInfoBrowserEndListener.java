package unnamed;

import android.view.View;

import com.seltaza.android.ui.YzGoodsInfo;

/** Past the last picture: shows the "look at the details" layer and loads the detail HTML. */
public class GoodsInfoBrowserEndListener implements BrowserEndListener {

	private final YzGoodsInfo info;

	public GoodsInfoBrowserEndListener(YzGoodsInfo info) {
		this.info = info;
	}

	@Override
	public void onBrowseEnd() {
		YzGoodsInfo.getLookUpDetailLayout(info).setVisibility(View.VISIBLE);
		YzGoodsInfo.setHtmlContent(info, YzGoodsInfo.getGoodsInfo(info).getData().getGoods_desc());
		YzGoodsInfo.callInitWebView(info);
	}
}

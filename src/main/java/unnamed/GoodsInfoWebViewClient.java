package unnamed;

import com.seltaza.android.ui.YzGoodsInfo;

/** Keeps the detail HTML's links in YzGoodsInfo's web view; the progress ends when loaded. */
public class GoodsInfoWebViewClient extends DetailPageClient {

	public GoodsInfoWebViewClient(YzGoodsInfo info) {
		super(YzGoodsInfo.getWebView(info), YzGoodsInfo.getDownloadHelper(info));
	}
}

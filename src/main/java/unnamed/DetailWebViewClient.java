package unnamed;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** Keeps the detail HTML's links in YzGoodsInfoTest's web view; the progress ends when loaded. */
public class DetailWebViewClient extends DetailPageClient {

	public DetailWebViewClient(YzGoodsInfoTest detail) {
		super(YzGoodsInfoTest.getWebView(detail), YzGoodsInfoTest.getHelper(detail));
	}
}

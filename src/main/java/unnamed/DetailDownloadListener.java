package unnamed;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** A download link in YzGoodsInfoTest's detail HTML opens in the system's viewer. */
public class DetailDownloadListener extends GoodsInfoDownloadListener {

	public DetailDownloadListener(YzGoodsInfoTest detail) {
		super(detail);
	}
}

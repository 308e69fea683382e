package unnamed;

import android.os.Handler;

import com.seltaza.android.ui.YzGoodsInfo;

/** The goods detail's second handler; no request answers to it. */
public class GoodsInfoResponseHandler extends Handler {

	public GoodsInfoResponseHandler(YzGoodsInfo info) {
	}
}

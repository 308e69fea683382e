package unnamed;

import android.os.Handler;

import com.seltaza.android.ui.YzGoodsInfoTest;

/** The goods detail's second handler; no request answers to it. */
public class GoodsInfoUiHandler extends Handler {

	public GoodsInfoUiHandler(YzGoodsInfoTest detail) {
	}
}

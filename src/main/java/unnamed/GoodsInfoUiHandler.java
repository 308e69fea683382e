package unnamed;

import android.os.Handler;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * The goods detail's spare UI handler; nothing posts to it.
 */
public class GoodsInfoUiHandler extends Handler {

	public GoodsInfoUiHandler(YzGoodsInfoTest activity) {
	}
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzGoodsInfo;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * Replies of a goods detail's requests (YzGoodsInfo or YzGoodsInfoTest): ends the progress and
 * hands a success to the screen; a failed detail request also takes the loading overlay away.
 */
public class GoodsInfoRequestHandler extends Handler {

	private final YzGoodsInfo info;
	private final YzGoodsInfoTest detail;

	public GoodsInfoRequestHandler(YzGoodsInfo info) {
		this.info = info;
		this.detail = null;
	}

	public GoodsInfoRequestHandler(YzGoodsInfoTest detail) {
		this.info = null;
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		if (info != null) {
			YzGoodsInfo.getDownloadHelper(info).dismiss();
			if (msg.what == 0) {
				YzGoodsInfo.callHandleResult(info, msg.arg1, (String) msg.obj);
			}
			return;
		}
		YzGoodsInfoTest.getHelper(detail).dismiss();
		if (msg.what == 0) {
			YzGoodsInfoTest.handleResponseFor(detail, msg.arg1, (String) msg.obj);
		} else if (msg.arg1 == 0) {
			YzGoodsInfoTest.getLoadingHelper(detail).hide();
		}
	}
}

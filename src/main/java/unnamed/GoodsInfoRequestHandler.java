package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * The goods detail's replies: closes the progress and hands a reply (what 0) with its request code
 * to the screen; a failed detail load (code 0) also takes the loading cover away.
 */
public class GoodsInfoRequestHandler extends Handler {

	private final YzGoodsInfoTest activity;

	public GoodsInfoRequestHandler(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		YzGoodsInfoTest.getHelper(activity).dismiss();
		if (msg.what == 0) {
			YzGoodsInfoTest.handleResponseFor(activity, msg.arg1, (String) msg.obj);
		} else if (msg.arg1 == 0) {
			YzGoodsInfoTest.getLoadingHelper(activity).hide();
		}
	}
}

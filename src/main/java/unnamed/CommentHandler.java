package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzGoodsComment;

/** Replies of the order's comment screen: ends the progress, hands a success to the screen. */
public class CommentHandler extends Handler {

	private final YzGoodsComment activity;

	public CommentHandler(YzGoodsComment activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			YzGoodsComment.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

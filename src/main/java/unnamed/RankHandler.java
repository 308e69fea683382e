package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzGoodsInfoRank;

/** Replies of the comment list: ends the progress, hands a success to the screen. */
public class RankHandler extends Handler {

	private final YzGoodsInfoRank activity;

	public RankHandler(YzGoodsInfoRank activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			YzGoodsInfoRank.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

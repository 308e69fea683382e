package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyOrdersComment;
import com.seltaza.android.ui.YzGoodsComment;

/**
 * Replies of a comment screen: ends the progress and hands the reply on (the group-buy order
 * comment every reply, the goods comment a success).
 */
public class CommentHandler extends Handler {

	private final TuanMyOrdersComment tuanComment;
	private final YzGoodsComment goodsComment;

	public CommentHandler(TuanMyOrdersComment activity) {
		this.tuanComment = activity;
		this.goodsComment = null;
	}

	public CommentHandler(YzGoodsComment activity) {
		this.tuanComment = null;
		this.goodsComment = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (goodsComment != null) {
			goodsComment.cancelAll();
			if (msg.what == 0) {
				YzGoodsComment.dispatchResult(goodsComment, msg.arg1, (String) msg.obj);
			}
			return;
		}
		tuanComment.cancelAll();
		TuanMyOrdersComment.dispatchCommentResult(tuanComment, msg.arg1, (String) msg.obj);
	}
}

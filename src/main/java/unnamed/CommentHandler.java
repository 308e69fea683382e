package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanMyOrdersComment;

/** The order comment's reply. */
public class CommentHandler extends Handler {

	private final TuanMyOrdersComment tuanComment;

	public CommentHandler(TuanMyOrdersComment activity) {
		this.tuanComment = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		tuanComment.cancelAll();
		TuanMyOrdersComment.dispatchCommentResult(tuanComment, msg.arg1, (String) msg.obj);
	}
}

package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.seltaza.android.BaseNoTitleActivity;

import org.ksoap2.serialization.SoapObject;

/**
 * The request of an activity's one slot: calls the stored method with the stored parameters and
 * sends the activity's handler what=0, arg1=request code, obj and Bundle "MResultStr" = the
 * resultMessages string; on failure what=256, arg1=request code, after the error dialog.
 */
public class TaskListenerImpl implements TaskListener {

	static final String NETWORK_ERROR = "对不起，网络中断，请稍后重试。";

	private final BaseNoTitleActivity activity;

	public TaskListenerImpl(BaseNoTitleActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SoapObject call() throws Exception {
		return BaseNoTitleActivity.getRequestQueue(activity).call(activity, BaseNoTitleActivity.getRequestMethod(activity),
				BaseNoTitleActivity.getRequestParams(activity));
	}

	@Override
	public void onResult(SoapObject result) {
		BaseNoTitleActivity.setSoapResult(activity, result);
		String text = null;
		try {
			text = result == null ? null : activity.getResultMessage();
		} catch (RuntimeException e) {
			// A reply without resultMessages counts as a failure.
		}
		if (text == null) {
			BaseNoTitleActivity.showError(activity, NETWORK_ERROR);
		}
		deliver(BaseNoTitleActivity.getResultHandler(activity), activity.getRequestCode(), text);
	}

	/** Success what=0 with arg1, obj and "MResultStr"; failure (text null) what=256 with arg1. */
	static void deliver(Handler handler, int code, String text) {
		if (handler == null) {
			return;
		}
		Message message = handler.obtainMessage(text == null ? 256 : 0);
		message.arg1 = code;
		if (text != null) {
			message.obj = text;
			Bundle data = new Bundle();
			data.putString("MResultStr", text);
			message.setData(data);
		}
		handler.sendMessage(message);
	}
}

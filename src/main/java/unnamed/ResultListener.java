package unnamed;

import com.seltaza.android.b2b.BaseNoTitleTabActivity;

import org.ksoap2.serialization.SoapObject;

/**
 * The request of the market screen's one slot: calls the stored method with the stored parameters
 * and sends the screen's handler what=0, arg1=request code, obj and Bundle "MResultStr" = the
 * resultMessages string; on failure what=256, arg1=request code, after the error dialog.
 */
public class ResultListener implements RequestListener {

	private final BaseNoTitleTabActivity activity;

	public ResultListener(BaseNoTitleTabActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SoapObject call() throws Exception {
		return BaseNoTitleTabActivity.getDataLoader(activity).call(activity,
				BaseNoTitleTabActivity.getServiceName(activity), BaseNoTitleTabActivity.getRequestParams(activity));
	}

	@Override
	public void onResult(SoapObject result) {
		BaseNoTitleTabActivity.setSoapResult(activity, result);
		String text = null;
		try {
			text = result == null ? null : activity.getResultMessage();
		} catch (RuntimeException e) {
			// A reply without resultMessages counts as a failure.
		}
		if (text == null) {
			BaseNoTitleTabActivity.showError(activity, TaskListenerImpl.NETWORK_ERROR);
		}
		TaskListenerImpl.deliver(BaseNoTitleTabActivity.getResultHandler(activity), activity.getRequestType(), text);
	}
}

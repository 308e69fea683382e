package unnamed;

import com.seltaza.android.BaseNoTitleFragmentActivity;

import org.ksoap2.serialization.SoapObject;

/**
 * The request of a fragment activity (BaseNoTitleFragmentActivity.startRequest); same messages as
 * TaskListenerImpl, with the request type as arg1.
 */
public class TaskCallback implements ResultCallback {

	private final BaseNoTitleFragmentActivity activity;

	public TaskCallback(BaseNoTitleFragmentActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SoapObject call() throws Exception {
		return BaseNoTitleFragmentActivity.getStore(activity).call(activity, BaseNoTitleFragmentActivity.getRequestName(activity),
				BaseNoTitleFragmentActivity.getParams(activity));
	}

	@Override
	public void onResult(SoapObject result) {
		BaseNoTitleFragmentActivity.setSoapResult(activity, result);
		String text = null;
		try {
			text = result == null ? null : activity.getResultMessage();
		} catch (RuntimeException e) {
			// A reply without resultMessages counts as a failure.
		}
		if (text == null) {
			BaseNoTitleFragmentActivity.showErrorDialogFor(activity, TaskListenerImpl.NETWORK_ERROR);
		}
		TaskListenerImpl.deliver(BaseNoTitleFragmentActivity.getHandler(activity), activity.getType(), text);
	}
}

/*
 * Dismisses the confirm dialog first and shows the order screen's progress. It then sends
 * app.cancelorder through listHandler with the cancel parameters TuanMyOrders builds, so the reply
 * reaches the list handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.TuanMyOrders;

/** Cancels the selected order (request code 2). */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final TuanMyOrders activity;

	public ConfirmClickListener(TuanMyOrders activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TuanMyOrders.showProgressFor(activity);
		activity.sendRequest(activity.listHandler, "app.cancelorder", TuanMyOrders.buildCancelParamsFor(activity), 2);
	}
}

/*
 * Runs after the user confirms: it closes the dialog, shows progress, then sends
 * shop.order.cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderDetail;

/** "Yes" of the cancel-order dialog: cancels the order (code 1). */
public class CancelOrderYesListener implements DialogInterface.OnClickListener {

	private final OrderDetail detail;

	public CancelOrderYesListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		detail.showProgress();
		// The parameters carry the order and the user, and the reply goes to resultHandler tagged
		// with code 1.
		detail.sendRequest(detail.resultHandler, "shop.order.cancel", OrderDetail.getOrderWithUserParams(detail), 1);
	}
}

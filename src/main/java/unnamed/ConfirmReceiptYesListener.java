/*
 * Closes the dialog, shows progress and sends the receipt confirmation for the order with request
 * code 3. The reply comes back to the detail screen's result handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderDetail;

/** "Yes" of the confirm-receipt dialog: confirms the goods arrived (code 3). */
public class ConfirmReceiptYesListener implements DialogInterface.OnClickListener {

	private final OrderDetail detail;

	public ConfirmReceiptYesListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		detail.showProgress();
		detail.sendRequest(detail.resultHandler, "shop.order.receipt", OrderDetail.getAllOrderParams(detail), 3);
	}
}

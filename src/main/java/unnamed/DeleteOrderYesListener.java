/*
 * Closes the dialog, shows progress and deletes the order named by its order-number parameters,
 * with request code 4. The reply goes to the detail screen's result handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderDetail;

/** "Yes" of the delete-order dialog: deletes the order (code 4). */
public class DeleteOrderYesListener implements DialogInterface.OnClickListener {

	private final OrderDetail detail;

	public DeleteOrderYesListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		detail.showProgress();
		detail.sendRequest(detail.resultHandler, "shop.order.delete", detail.buildOrderSnParams(), 4);
	}
}

/*
 * Confirms receipt of an order from the list's dialog: the dialog closes, a progress shows, and
 * the receipt request goes out under code 6.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyOrder;

/** "Yes" of the order list's confirm-receipt dialog (code 6). */
public class ReceiveConfirmListener implements DialogInterface.OnClickListener {

	private final MyOrder myOrder;

	public ReceiveConfirmListener(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		myOrder.showProgress();
		// The reply comes back on the screen's responseHandler.
		myOrder.sendRequest(myOrder.responseHandler, "shop.order.receipt", myOrder.buildReceiptParams(), 6);
	}
}

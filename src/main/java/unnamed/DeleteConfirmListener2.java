/*
 * Closes the dialog, shows progress and sends the order list's delete with request code 7. The
 * code lets the list's response handler tell this reply from its other requests.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyOrder;

/** "Yes" of the order list's delete dialog (code 7). */
public class DeleteConfirmListener2 implements DialogInterface.OnClickListener {

	private final MyOrder myOrder;

	public DeleteConfirmListener2(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		myOrder.showProgress();
		myOrder.sendRequest(myOrder.responseHandler, "shop.order.delete", myOrder.buildDeleteParams(), 7);
	}
}

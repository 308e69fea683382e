package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderConfirm;

/** Cancel of the new order's pay dialog: the order stays unpaid, so the unpaid orders open. */
public class CancelPayListener implements DialogInterface.OnClickListener {

	private final OrderConfirm confirm;

	public CancelPayListener(OrderConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		confirm.openUnpaidOrders();
	}
}

package unnamed;

import com.seltaza.android.ui.OrderDetail;

/** "No" of the confirm-receipt dialog: closes it. */
public class ConfirmReceiptNoListener extends CancelDismissListener {

	public ConfirmReceiptNoListener(OrderDetail owner) {
	}
}

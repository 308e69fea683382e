package unnamed;

import com.seltaza.android.ui.OrderDetail;

/** OK of the unsupported-pay-method dialog: closes it. */
public class UnsupportedPayConfirmListener extends CancelDismissListener {

	public UnsupportedPayConfirmListener(OrderDetail owner) {
	}
}

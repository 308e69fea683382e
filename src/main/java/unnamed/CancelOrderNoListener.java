package unnamed;

import com.seltaza.android.ui.OrderDetail;

/** "No" of the cancel-order dialog: closes it. */
public class CancelOrderNoListener extends CancelDismissListener {

	public CancelOrderNoListener(OrderDetail owner) {
	}
}

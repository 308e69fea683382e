package unnamed;

import com.seltaza.android.ui.OrderDetail;

/** "No" of the delete-order dialog: closes it. */
public class DeleteOrderNoListener extends CancelDismissListener {

	public DeleteOrderNoListener(OrderDetail owner) {
	}
}

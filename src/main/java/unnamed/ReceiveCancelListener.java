package unnamed;

import com.seltaza.android.ui.MyOrder;

/** "No" of the confirm-receipt dialog: closes it. */
public class ReceiveCancelListener extends CancelDismissListener {

	public ReceiveCancelListener(MyOrder owner) {
	}
}

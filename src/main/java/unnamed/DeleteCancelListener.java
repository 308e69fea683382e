package unnamed;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.ui.MyBooking;
import com.seltaza.android.ui.YzCartManager;

/** "No" of the delete-goods dialog (the cart tab's, the flat cart's) and of the delete-registration dialog (MyBooking): closes it. */
public class DeleteCancelListener extends CancelDismissListener {

	public DeleteCancelListener(B2BCartActivity cart) {
	}

	public DeleteCancelListener(YzCartManager owner) {
	}

	public DeleteCancelListener(MyBooking activity) {
	}
}

package unnamed;

import com.seltaza.android.ui.OrderDetail;

/** OK of the pay help dialog: closes it. */
public class PayHelpOkListener extends CancelDismissListener {

	public PayHelpOkListener(OrderDetail owner) {
	}
}

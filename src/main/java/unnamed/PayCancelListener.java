/*
 * Closes the pay dialog through CancelDismissListener. Every constructor ignores its owner, so all
 * owner kinds behave the same.
 */
package unnamed;

import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.ui.MyOrder;
import com.seltaza.android.ui.OrderDetail;

/** Cancel of the pay dialog: closes it. */
public class PayCancelListener extends CancelDismissListener {

	public PayCancelListener(OrderDetail owner) {
	}

	public PayCancelListener(MyOrder owner) {
	}

	public PayCancelListener(MyOrder_Goods owner) {
	}
}

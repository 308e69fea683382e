package unnamed;

import com.seltaza.android.ui.MyOrder;

/** "No" of the delete-order dialog: closes it. */
public class DeleteCancelListener2 extends CancelDismissListener {

	public DeleteCancelListener2(MyOrder owner) {
	}
}

package unnamed;

import com.seltaza.android.ui.YzCartManager;

/** "No" of the delete-goods dialog: closes it. */
public class DeleteCancelListener extends CancelDismissListener {

	public DeleteCancelListener(YzCartManager owner) {
	}
}

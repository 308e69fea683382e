package unnamed;

import com.seltaza.android.ui.YzCartManager;

/** "No" of the move-to-favourites dialog: closes it. */
public class CollectCancelListener extends CancelDismissListener {

	public CollectCancelListener(YzCartManager owner) {
	}
}

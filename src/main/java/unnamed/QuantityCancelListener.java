package unnamed;

import com.seltaza.android.ui.YzCartManager;

/** Cancel of the quantity dialog: closes it. */
public class QuantityCancelListener extends CancelDismissListener {

	public QuantityCancelListener(YzCartManager owner) {
	}
}

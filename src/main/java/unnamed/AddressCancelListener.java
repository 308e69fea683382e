package unnamed;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * Cancel of the goods detail's region dialog: closes it.
 */
public class AddressCancelListener extends DismissListener {

	public AddressCancelListener(YzGoodsInfoTest activity) {
	}
}

package unnamed;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * OK of the goods detail's success dialog: closes it.
 */
public class SuccessDialogOkListener extends DismissListener {

	public SuccessDialogOkListener(YzGoodsInfoTest activity) {
	}
}

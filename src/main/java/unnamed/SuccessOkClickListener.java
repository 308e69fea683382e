/*
 * Dismisses the dialog whose button was pressed, whichever button it was, and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzGoodsInfo;

/** 确定 of the success dialog. */
public class SuccessOkClickListener implements DialogInterface.OnClickListener {

	public SuccessOkClickListener(YzGoodsInfo info) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

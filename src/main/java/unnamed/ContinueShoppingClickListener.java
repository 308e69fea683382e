/*
 * Only closes the dialog, so the goods screen stays as it is. The given screen is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.YzGoodsInfo;

/** 再逛逛: stays on the goods. */
public class ContinueShoppingClickListener implements DialogInterface.OnClickListener {

	public ContinueShoppingClickListener(YzGoodsInfo info) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Closes the dialog, flags the app to show the cart, then starts the main tab activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltaza.android.YzTabMain;
import com.seltaza.android.ui.YzGoodsInfo;

/** 去结算: back to the main tabs with the cart tab shown. */
public class CheckoutClickListener implements DialogInterface.OnClickListener {

	private final YzGoodsInfo info;

	public CheckoutClickListener(YzGoodsInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The flag is set before the activity starts, so it is already in place when YzTabMain
		// opens.
		YzGoodsInfo.getApp(info).setShowCart(true);
		info.startActivity(new Intent(info, YzTabMain.class));
	}
}

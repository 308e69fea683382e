/*
 * Closes the orders screen's dialog and does nothing else; the activity passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.TuanMyOrders;

/** Keeps the order. */
public class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(TuanMyOrders activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

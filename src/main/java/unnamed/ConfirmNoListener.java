/*
 * Closes the dialog it belongs to and sends no request, so the favourite stays. The screen
 * argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.TuanMyCollect;

/** Keeps the favourite. */
public class ConfirmNoListener implements DialogInterface.OnClickListener {

	public ConfirmNoListener(TuanMyCollect activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Closes the confirmation and asks the server to delete the favourite described by the screen's
 * delete parameters. Request code 1 lets the screen's handler tell this reply apart.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.TuanMyCollect;

/** Removes the chosen favourite (request code 1). */
public class ConfirmYesListener implements DialogInterface.OnClickListener {

	private final TuanMyCollect activity;

	public ConfirmYesListener(TuanMyCollect activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendRequest(activity.handler, "app.favoritedel", TuanMyCollect.getDeleteParams(activity), 1);
	}
}

package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyBooking;

/**
 * OK of the delete-registration dialog: deletes it on the server (request code 1).
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final MyBooking activity;

	public DeleteConfirmListener(MyBooking activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendRequest(activity.handler, "shop.user.userBooking", MyBooking.getDeleteParams(activity), 1);
		dialog.dismiss();
	}
}

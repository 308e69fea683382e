package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyBooking;

/**
 * Cancel of the delete-registration dialog: closes it.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {

	public DeleteCancelListener(MyBooking activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

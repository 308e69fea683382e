/*
 * Only dismisses the dialog; the MyMessage passed in is not stored, so nothing is deleted here.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyMessage;

/**
 * Cancel of the delete-message dialog: closes it.
 */
public class CancelDeleteMessageListener implements DialogInterface.OnClickListener {

	public CancelDeleteMessageListener(MyMessage activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

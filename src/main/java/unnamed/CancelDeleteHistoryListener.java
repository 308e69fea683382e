/*
 * Closes the history delete dialog without deleting anything; the activity passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyHistory;

/** 取消 of the delete dialog. */
public class CancelDeleteHistoryListener implements DialogInterface.OnClickListener {

	public CancelDeleteHistoryListener(MyHistory activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

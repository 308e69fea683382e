package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MySettings;

/**
 * Cancel of the log-out dialog: closes it.
 */
public class CancelLogoutListener implements DialogInterface.OnClickListener {

	public CancelLogoutListener(MySettings activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

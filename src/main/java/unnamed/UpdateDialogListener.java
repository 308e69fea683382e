package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MySettings;

/**
 * "后台下载" of the download progress dialog: closes it; the download goes on.
 */
public class UpdateDialogListener implements DialogInterface.OnClickListener {

	public UpdateDialogListener(MySettings activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

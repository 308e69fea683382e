package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MySettings;

/**
 * OK of the log-out dialog: logs the client's user out on the server (shop.user.logout, request
 * code 0); the settings screen then drops the stored login and closes.
 */
public class ConfirmLogoutListener implements DialogInterface.OnClickListener {

	private final MySettings activity;

	public ConfirmLogoutListener(MySettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MySettings.showProgress(activity);
		activity.sendRequest(activity.resultHandler, "shop.user.logout", MySettings.getRequestParams(activity), 0);
		dialog.dismiss();
	}
}

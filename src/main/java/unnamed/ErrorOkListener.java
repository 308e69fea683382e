package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.HelloYinzuo;

/**
 * OK of the splash screen's error dialog: closes it and the app's splash screen.
 */
public class ErrorOkListener implements DialogInterface.OnClickListener {

	private final HelloYinzuo activity;

	public ErrorOkListener(HelloYinzuo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}

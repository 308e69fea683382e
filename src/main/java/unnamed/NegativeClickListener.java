/*
 * Button listener for the scan result dialog; it closes the dialog and asks YzScanActivity to
 * restart scanning.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.scan.YzScanActivity;

/**
 * Closing the scan result dialog scans again.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {

	private final YzScanActivity activity;

	public NegativeClickListener(YzScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any button wired to this listener does the same thing.
		dialog.dismiss();
		YzScanActivity.requestRestart(activity);
	}
}

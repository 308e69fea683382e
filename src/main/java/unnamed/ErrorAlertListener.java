package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.b2b.BaseNoTitleTabActivity;

/**
 * OK of the market screen's error alert (showErrorAlert): closes it.
 */
public class ErrorAlertListener implements DialogInterface.OnClickListener {

	public ErrorAlertListener(BaseNoTitleTabActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

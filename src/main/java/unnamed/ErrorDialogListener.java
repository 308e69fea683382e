package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.b2b.BaseNoTitleTabActivity;

/**
 * OK of the market screen's error dialog (showErrorDialog): closes it.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {

	public ErrorDialogListener(BaseNoTitleTabActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

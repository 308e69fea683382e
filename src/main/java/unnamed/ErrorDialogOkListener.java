package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.BaseNoTitleActivity;

/**
 * OK of the base's error dialog: closes it.
 */
public class ErrorDialogOkListener implements DialogInterface.OnClickListener {

	public ErrorDialogOkListener(BaseNoTitleActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

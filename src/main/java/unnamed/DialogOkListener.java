package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.RegisterYinzuo;

/**
 * OK of the agreement dialog: closes it.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

	public DialogOkListener(RegisterYinzuo activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

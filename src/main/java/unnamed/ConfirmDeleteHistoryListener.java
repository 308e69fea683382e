package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyHistory;

/** 确定 of the delete dialog: removes the chosen history entry. */
public class ConfirmDeleteHistoryListener implements DialogInterface.OnClickListener {

	private final MyHistory activity;

	public ConfirmDeleteHistoryListener(MyHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MyHistory.removeSelectedItem(activity);
	}
}

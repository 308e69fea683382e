/*
 * The delete dialog's cancel button only dismisses the dialog; the MyCollect passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyCollect;

/**
 * Cancel of the delete-collected-goods dialog: closes it.
 */
public class CollectDeleteCancelListener implements DialogInterface.OnClickListener {

	public CollectDeleteCancelListener(MyCollect activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

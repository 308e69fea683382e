package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyCollect;

/**
 * OK of the remove-collected-goods dialog: removes it on the server (request code 1).
 */
public class CollectDeleteConfirmListener implements DialogInterface.OnClickListener {

	private final MyCollect activity;

	public CollectDeleteConfirmListener(MyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendRequest(activity.handler, "shop.user.userCollect", MyCollect.getDeleteParams(activity), 1);
		dialog.dismiss();
	}
}

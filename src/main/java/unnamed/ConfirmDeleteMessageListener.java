package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyMessage;

/**
 * OK of the delete-message dialog: sets the message's status to 4 (deleted) on the server;
 * request code 2 removes the row when that succeeds.
 */
public class ConfirmDeleteMessageListener implements DialogInterface.OnClickListener {

	/** The status value that deletes a message. */
	static final int STATUS_DELETED = 4;

	private final MyMessage activity;

	public ConfirmDeleteMessageListener(MyMessage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int id = MyMessage.getMessageList(activity).getData().get(MyMessage.getPendingPosition(activity)).getId();
		activity.sendRequest(activity.handler, "shop.user.message.status",
				MyMessage.getStatusParams(activity, id, STATUS_DELETED), 2);
		dialog.dismiss();
	}
}

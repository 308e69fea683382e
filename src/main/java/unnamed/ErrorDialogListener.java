package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderConfirm;

/** OK of the order confirm's error dialog: closes it, and the screen too when the check gave no order data. */
public class ErrorDialogListener implements DialogInterface.OnClickListener {

	private final OrderConfirm confirm;
	private final boolean finish;

	public ErrorDialogListener(OrderConfirm confirm, boolean finish) {
		this.confirm = confirm;
		this.finish = finish;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (finish) {
			confirm.finish();
		}
	}
}

package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.b2b.BaseNoTitleTabActivity;
import com.seltaza.android.ui.OrderConfirm;

/**
 * OK of an error dialog: closes it (the market screen's); the order confirm's closes the screen too
 * when the check gave no order data.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {

	private OrderConfirm confirm;
	private boolean finish;

	public ErrorDialogListener(BaseNoTitleTabActivity activity) {
	}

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

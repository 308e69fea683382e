package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderDetail;

/** "帮助" of the unsupported-pay-method dialog: shows the pay help page. */
public class UnsupportedPayHelpListener implements DialogInterface.OnClickListener {

	private final OrderDetail detail;

	public UnsupportedPayHelpListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		OrderDetail.showPayHelp(detail);
	}
}

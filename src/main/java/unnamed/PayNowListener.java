package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.OrderDetail;

/** "立即支付" of the pay dialog: asks the server for the pay code of the chosen channel (code 2). */
public class PayNowListener implements DialogInterface.OnClickListener {

	private final OrderDetail detail;

	public PayNowListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		OrderDetail.hideSoftInput(detail);
		detail.showProgress();
		detail.sendRequest(detail.resultHandler, "shop.cart.zhpaycode", OrderDetail.getPayCodeParams(detail), 2);
	}
}

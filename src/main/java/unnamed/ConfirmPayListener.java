/*
 * Records the pay channel from whichever radio button is checked, then closes the dialog and shows
 * progress. It then asks the server for a pay code with request code 2, and the reply goes to the
 * order screen's handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.seltaza.android.ui.OrderConfirm;

/** "立即支付" of the new order's pay dialog: asks for the pay code of the checked channel (code 2). */
public class ConfirmPayListener implements DialogInterface.OnClickListener {

	private final OrderConfirm confirm;
	private final RadioButton alipay;
	private final RadioButton wechat;

	public ConfirmPayListener(OrderConfirm confirm, RadioButton alipay, RadioButton wechat) {
		this.confirm = confirm;
		this.alipay = alipay;
		this.wechat = wechat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// WeChat is tested before Alipay. With neither checked, the payment is not changed before
		// the request.
		if (wechat.isChecked()) {
			OrderConfirm.setPayment(confirm, "微信支付");
		} else if (alipay.isChecked()) {
			OrderConfirm.setPayment(confirm, "支付宝");
		}
		dialog.dismiss();
		confirm.showProgress();
		confirm.sendRequest(confirm.handler, "shop.cart.zhpaycode", OrderConfirm.getPayRequest(confirm), 2);
	}
}

package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.ui.MyOrder;

/** "立即支付" of the pay dialog: once a channel (5 or 49) is chosen, the pay code is requested. */
public class PayConfirmListener implements DialogInterface.OnClickListener {

	private MyOrder myOrder;
	private MyOrder_Goods goods;

	public PayConfirmListener(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	public PayConfirmListener(MyOrder_Goods goods) {
		this.goods = goods;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		int payId = myOrder != null ? MyOrder.getPayId(myOrder) : MyOrder_Goods.getPayId(goods);
		if (payId != 5 && payId != 49) {
			return;
		}
		if (myOrder != null) {
			myOrder.showPayDialog();
		} else {
			goods.showPayDialog();
		}
	}
}

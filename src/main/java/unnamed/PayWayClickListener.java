package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.lifetuan.TuanMyOrders;

/** The pay-way chooser: the first way (Alipay, pay_way 1) asks the server for the signed order. */
public class PayWayClickListener implements DialogInterface.OnClickListener {

	private final TuanMyOrders tuanOrders;

	public PayWayClickListener(TuanMyOrders activity) {
		this.tuanOrders = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			TuanMyOrders.setPayWay(tuanOrders, 1);
			TuanMyOrders.requestPayFor(tuanOrders);
		}
	}
}

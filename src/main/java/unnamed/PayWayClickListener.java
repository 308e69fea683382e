package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyOrder_Life;
import com.seltaza.android.lifetuan.TuanMyOrders;

/**
 * The pay-way chooser of the group-buy orders: the first way (Alipay, pay_way 1) asks the server
 * for the signed order (in the life-order tab the request goes out with the way chosen).
 */
public class PayWayClickListener implements DialogInterface.OnClickListener {

	private TuanMyOrders tuanOrders;
	private MyOrder_Life life;

	public PayWayClickListener(TuanMyOrders activity) {
		this.tuanOrders = activity;
	}

	public PayWayClickListener(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (tuanOrders != null) {
			if (which == 0) {
				TuanMyOrders.setPayWay(tuanOrders, 1);
				TuanMyOrders.requestPayFor(tuanOrders);
			}
			return;
		}
		dialog.dismiss();
		if (which == 0) {
			MyOrder_Life.setPayway(life, 1);
		}
		MyOrder_Life.accessRequestPay(life);
	}
}

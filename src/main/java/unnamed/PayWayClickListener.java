package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.fragment.MyOrder_Life;

/** The pay way chooser of the life-order tab: "支付宝" (the only item) is pay way 1, then pay is requested. */
public class PayWayClickListener implements DialogInterface.OnClickListener {

	private final MyOrder_Life life;

	public PayWayClickListener(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			MyOrder_Life.setPayway(life, 1);
		}
		MyOrder_Life.accessRequestPay(life);
	}
}

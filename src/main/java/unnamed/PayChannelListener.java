package unnamed;

import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.ui.MyOrder;

/** The pay dialog's channel in the order list: Alipay is pay id 5, WeChat pay 49. */
public class PayChannelListener implements RadioGroup.OnCheckedChangeListener {

	private final MyOrder myOrder;

	public PayChannelListener(MyOrder myOrder) {
		this.myOrder = myOrder;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		MyOrder.setPayId(myOrder, checkedId == R.id.pay_id_6 ? 49 : 5);
	}
}

package unnamed;

import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.fragment.MyOrder_Goods;

/** The pay dialog's channel in the shop-order tab: Alipay is pay id 5, WeChat pay 49. */
public class PayGroupListener implements RadioGroup.OnCheckedChangeListener {

	private final MyOrder_Goods goods;

	public PayGroupListener(MyOrder_Goods goods) {
		this.goods = goods;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		MyOrder_Goods.setPayId(goods, checkedId == R.id.pay_id_6 ? 49 : 5);
	}
}

/*
 * Records the pay channel chosen in the order detail's pay dialog.
 */
package unnamed;

import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.ui.OrderDetail;

/** The pay dialog's channel: Alipay is pay id 5, WeChat pay 49. */
public class PayMethodCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderDetail detail;

	public PayMethodCheckedListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the two known radio ids set a pay id. Any other id, such as -1 when the group is
		// cleared, keeps the previous value.
		if (checkedId == R.id.pay_id_5) {
			OrderDetail.setPayId(detail, 5);
		} else if (checkedId == R.id.pay_id_6) {
			OrderDetail.setPayId(detail, 49);
		}
	}
}

package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.ui.OrderConfirm;

/** The pay type panel: cash on delivery (1) or online (2); the panel closes and the order is checked again. */
public class PaytypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderConfirm confirm;

	public PaytypeChangeListener(OrderConfirm confirm, View panel) {
		this.confirm = confirm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		OrderConfirm.setPayType(confirm, checkedId == R.id.radio_hdfk ? 1 : 2);
		confirm.setDialogRightShown(false);
		OrderConfirm.requestCheckout(confirm, true, false);
	}
}

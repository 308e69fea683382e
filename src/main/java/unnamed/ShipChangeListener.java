package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.ui.OrderConfirm;

/** The shipping panel: express (2) is the one kind offered; the panel closes. */
public class ShipChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderConfirm confirm;

	public ShipChangeListener(OrderConfirm confirm, View panel) {
		this.confirm = confirm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		OrderConfirm.setShippingType(confirm, 2);
		confirm.setDialogRightShown(false);
	}
}

package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.ui.OrderConfirm;

/** The delivery time panel: the checked option (its tag) is shown in the footer; the panel closes. */
public class DeliverTimeChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderConfirm confirm;

	public DeliverTimeChangeListener(OrderConfirm confirm, View panel) {
		this.confirm = confirm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = CommonUtils.toInt(group.findViewById(checkedId).getTag());
		OrderConfirm.setDeliverTimeIndex(confirm, index);
		OrderConfirm.getTimeText(confirm).setText(String.format(confirm.getString(
				R.string.orderconfirm_method_time_text), OrderConfirm.getDeliverTimeOptions(confirm)[index]));
		confirm.setDialogRightShown(false);
	}
}

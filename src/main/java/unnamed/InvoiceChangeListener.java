package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.ui.OrderConfirm;

/** The invoice panel: personal (tag 1) hides the company title field, company (tag 2) shows it. */
public class InvoiceChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderConfirm confirm;

	public InvoiceChangeListener(OrderConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int type = CommonUtils.toInt(group.findViewById(checkedId).getTag());
		OrderConfirm.setInvoiceType(confirm, type);
		OrderConfirm.getInvoiceEdit(confirm).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
	}
}

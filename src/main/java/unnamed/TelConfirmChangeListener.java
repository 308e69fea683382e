/*
 * Handles a pick in the phone-confirm radio group. The checked button's tag indexes the screen's
 * option array; that index is stored and the footer text is rebuilt from the chosen option.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.R;
import com.seltaza.android.ui.OrderConfirm;

/** The phone-confirm panel: "否"/"是" (the button's tag) is shown in the footer; the panel closes. */
public class TelConfirmChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderConfirm confirm;

	public TelConfirmChangeListener(OrderConfirm confirm, View panel) {
		this.confirm = confirm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tag must hold an index that is valid in getTelConfirmOptions, because the same index
		// is used for that lookup below.
		int index = CommonUtils.toInt(group.findViewById(checkedId).getTag());
		OrderConfirm.setTelConfirmIndex(confirm, index);
		OrderConfirm.getTelText(confirm).setText(String.format(confirm.getString(
				R.string.orderconfirm_method_tel_text), OrderConfirm.getTelConfirmOptions(confirm)[index]));
		confirm.setDialogRightShown(false);
	}
}

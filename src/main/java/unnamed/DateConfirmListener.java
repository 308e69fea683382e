package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.ui.MyInfomation;

/**
 * OK of the birthday picker: writes the picked date into the birthday field of the edit panel.
 */
public class DateConfirmListener implements DialogInterface.OnClickListener {

	private final MyInfomation activity;
	private final TimePickerHelper picker;

	public DateConfirmListener(MyInfomation activity, TimePickerHelper picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyInfomation.getBirthdayEdit(activity).setText(picker.getDate());
		dialog.dismiss();
	}
}

/*
 * Reformats phone input as the user types: it keeps only the digits, inserts dashes and writes the
 * result back to the field.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.seltaza.android.ui.RegisterYinzuo;

/**
 * Shows the typed phone number in groups 3-4-4 ("138-0000-0000"); the screen strips the dashes.
 */
public class PhoneTextWatcher extends AfterTextWatcher {

	private final EditText edit;
	/**
	 * Set while this watcher calls setText. The afterTextChanged that its own write triggers then
	 * returns at once instead of recursing.
	 */
	private boolean formatting;

	public PhoneTextWatcher(RegisterYinzuo activity, Object unused) {
		this(RegisterYinzuo.getPhoneEdit(activity));
	}

	PhoneTextWatcher(EditText edit) {
		this.edit = edit;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		String digits = s.toString().replaceAll("\\D", "");
		StringBuilder formatted = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A dash goes before the 4th and the 8th digit, so "13800000000" becomes
			// "138-0000-0000".
			if (i == 3 || i == 7) {
				formatted.append('-');
			}
			formatted.append(digits.charAt(i));
		}
		if (!formatted.toString().equals(s.toString())) {
			formatting = true;
			edit.setText(formatted);
			edit.setSelection(formatted.length());
			formatting = false;
		}
	}
}

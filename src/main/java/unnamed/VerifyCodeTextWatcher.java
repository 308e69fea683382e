/*
 * Cleans the verify code field after each edit: non-digits are dropped and the rest is cut to six.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.seltaza.android.ui.RegisterYinzuo;

/**
 * Keeps the verify code field to its 6 digits.
 */
public class VerifyCodeTextWatcher extends AfterTextWatcher {

	private final EditText edit;

	public VerifyCodeTextWatcher(RegisterYinzuo activity, Object unused) {
		this(RegisterYinzuo.getVerifyCodeEdit(activity));
	}

	VerifyCodeTextWatcher(EditText edit) {
		this.edit = edit;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String digits = s.toString().replaceAll("\\D", "");
		if (digits.length() > 6) {
			digits = digits.substring(0, 6);
		}
		// setText re-enters this watcher, so writing only on a change ends the loop. For example,
		// "12a34567" becomes "123456".
		if (!digits.equals(s.toString())) {
			edit.setText(digits);
			edit.setSelection(digits.length());
		}
	}
}

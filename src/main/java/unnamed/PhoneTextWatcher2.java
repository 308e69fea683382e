package unnamed;

import com.seltaza.android.ui.LoginYinzuoForget;

/**
 * The phone grouping of PhoneTextWatcher on the password reset screen.
 */
public class PhoneTextWatcher2 extends PhoneTextWatcher {

	public PhoneTextWatcher2(LoginYinzuoForget activity, Object unused) {
		super(LoginYinzuoForget.getPhoneEdit(activity));
	}
}

package unnamed;

import com.seltaza.android.ui.LoginYinzuoForget;

/**
 * The verify code check of VerifyCodeTextWatcher on the password reset screen.
 */
public class VerifyCodeTextWatcher2 extends VerifyCodeTextWatcher {

	public VerifyCodeTextWatcher2(LoginYinzuoForget activity, Object unused) {
		super(LoginYinzuoForget.getVerifyCodeEdit(activity));
	}
}

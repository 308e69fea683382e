package unnamed;

import com.seltaza.android.ui.LoginYinzuoForget;

/**
 * The verify code countdown of RegisterCountDownTimer on the password reset screen.
 */
public class VerifyCountDownTimer extends RegisterCountDownTimer {

	public VerifyCountDownTimer(LoginYinzuoForget activity, long millisInFuture, long countDownInterval) {
		super(LoginYinzuoForget.getVerifyCodeView(activity), millisInFuture, countDownInterval);
	}
}

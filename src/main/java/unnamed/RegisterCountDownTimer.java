package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.seltaza.android.ui.RegisterYinzuo;

/**
 * While a sent verify code is fresh, the "get code" button is off and counts the seconds down;
 * then it offers a new code.
 */
public class RegisterCountDownTimer extends CountDownTimer {

	private final TextView button;

	public RegisterCountDownTimer(RegisterYinzuo activity, long millisInFuture, long countDownInterval) {
		this(RegisterYinzuo.getVerifyCodeTextView(activity), millisInFuture, countDownInterval);
	}

	RegisterCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText("获取验证码");
	}
}

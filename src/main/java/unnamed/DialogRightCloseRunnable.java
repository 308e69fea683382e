package unnamed;

import android.view.View;

import com.seltaza.android.BaseActivity;

/**
 * Hides the right slide-in dialog and its loader once the close delay has passed.
 */
public class DialogRightCloseRunnable implements Runnable {

	private final BaseActivity activity;

	public DialogRightCloseRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseActivity.getDialogRightLayout(activity).setVisibility(View.GONE);
		activity.hideLoading();
	}
}

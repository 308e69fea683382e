package unnamed;

import android.view.View;

import com.seltaza.android.b2b.YzB2BTabHome;

/**
 * Hides the market screen's right slide-in dialog and its dimming once the close delay has passed.
 */
public class DelayedHideTask implements Runnable {

	private final YzB2BTabHome tabHome;

	public DelayedHideTask(YzB2BTabHome tabHome) {
		this.tabHome = tabHome;
	}

	@Override
	public void run() {
		YzB2BTabHome.getDialogRightLayout(tabHome).setVisibility(View.GONE);
		tabHome.hideShade();
	}
}

package unnamed;

import com.seltaza.android.ui.YzHomeBate;

import java.util.TimerTask;

/**
 * The home tab's exit window: two seconds after the first Back, a later Back counts as a first
 * one again.
 */
public class ExitResetTask extends TimerTask {

	public ExitResetTask(YzHomeBate activity) {
	}

	@Override
	public void run() {
		YzHomeBate.setBackPressed(false);
		YzHomeBate.setExitScheduled(false);
	}
}

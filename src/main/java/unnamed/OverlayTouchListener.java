/*
 * Lets a touch on the guide overlay of either activity kind remove that overlay.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.b2b.BaseNoTitleTabActivity;

/**
 * A touch on the guide overlay removes it.
 */
public class OverlayTouchListener implements View.OnTouchListener {

	/**
	 * Exactly one of these two is non-null, depending on which constructor ran.
	 */
	private final BaseNoTitleActivity activity;
	private final BaseNoTitleTabActivity tabActivity;

	public OverlayTouchListener(BaseNoTitleActivity activity) {
		this.activity = activity;
		this.tabActivity = null;
	}

	public OverlayTouchListener(BaseNoTitleTabActivity tabActivity) {
		this.activity = null;
		this.tabActivity = tabActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The result of removeOverlay is returned as-is and tells the touch system whether the
		// event was consumed.
		return activity != null ? activity.removeOverlay() : tabActivity.removeOverlay();
	}
}

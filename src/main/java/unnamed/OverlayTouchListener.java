package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.BaseNoTitleActivity;

/**
 * A touch on the guide overlay removes it.
 */
public class OverlayTouchListener implements View.OnTouchListener {

	private final BaseNoTitleActivity activity;

	public OverlayTouchListener(BaseNoTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.removeOverlay();
	}
}

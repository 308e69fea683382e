package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.widget.ScrollViewContainer;

/**
 * On the bottom page: the container may drag the pages down while this page is at its top.
 */
public class BottomTouchListener implements View.OnTouchListener {
	private final ScrollViewContainer container;

	public BottomTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollViewContainer.setBottomScrollable(container,
				v.getScrollY() == 0 && ScrollViewContainer.getCurrentViewIndex(container) == 1);
		return false;
	}
}

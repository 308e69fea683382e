package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.widget.ScrollViewContainer;

/**
 * On the top page: the container may drag the pages up once this page is scrolled to its end.
 */
public class TopTouchListener implements View.OnTouchListener {
	private final ScrollViewContainer container;

	public TopTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollViewContainer.setTopScrollable(container,
				!v.canScrollVertically(1) && ScrollViewContainer.getCurrentViewIndex(container) == 0);
		return false;
	}
}

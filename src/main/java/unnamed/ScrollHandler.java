package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.widget.ScrollViewContainer;

/**
 * Each tick of the ScrollAnimator moves the container's pages STEP px towards the target page
 * (0: the bottom page, offset -height; 1: the top page, offset 0); at the end it fixes the
 * current page, clears the target and stops the animator.
 */
public class ScrollHandler extends Handler {
	private static final float STEP = 6.5f;
	private final ScrollViewContainer container;

	public ScrollHandler(ScrollViewContainer container) {
		super(Looper.getMainLooper());
		this.container = container;
	}

	@Override
	public void handleMessage(Message msg) {
		float offset = ScrollViewContainer.getContentOffset(container);
		int height = ScrollViewContainer.getContainerHeight(container);
		switch (ScrollViewContainer.getTargetIndex(container)) {
		case 0:
			offset -= STEP;
			if (offset <= -height) {
				offset = -height;
				finish(1);
			}
			break;
		case 1:
			offset += STEP;
			if (offset >= 0) {
				offset = 0;
				finish(0);
			}
			break;
		default:
			return;
		}
		ScrollViewContainer.setContentOffset(container, offset);
		container.requestLayout();
	}

	private void finish(int currentIndex) {
		ScrollViewContainer.setCurrentViewIndex(container, currentIndex);
		ScrollViewContainer.setTargetIndex(container, 2);
		ScrollViewContainer.getAnimator(container).stop();
	}
}

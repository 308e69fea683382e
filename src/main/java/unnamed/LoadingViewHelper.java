/*
 * Lays a full-size, clickable FrameLayout with a centred spinner over the given view, which must
 * be a ViewGroup or the constructor's cast throws. hide() removes the cover, so the next show()
 * builds a new one.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers a layout with a loading spinner that swallows touches, and takes it away again.
 */
public class LoadingViewHelper {

	private final ViewGroup parent;
	private FrameLayout cover;

	public LoadingViewHelper(View view) {
		this.parent = (ViewGroup) view;
	}

	public void show() {
		// When the cover is already showing, a second one is not stacked.
		if (cover != null) {
			return;
		}
		cover = new FrameLayout(parent.getContext());
		// Clickable, so touches stop here and do not reach the views beneath.
		cover.setClickable(true);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		cover.addView(new ProgressBar(parent.getContext()), params);
		parent.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void hide() {
		if (cover != null) {
			parent.removeView(cover);
			cover = null;
		}
	}
}

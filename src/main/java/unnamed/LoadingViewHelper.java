package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A loading overlay (a spinner on a plain background) laid over a view group's content. */
public class LoadingViewHelper {

	private final View target;
	private FrameLayout overlay;

	public LoadingViewHelper(View target) {
		this.target = target;
	}

	public void show() {
		if (overlay == null && target instanceof ViewGroup) {
			overlay = new FrameLayout(target.getContext());
			overlay.setBackgroundColor(0xFFF3F3F3);
			overlay.setClickable(true);
			overlay.addView(new ProgressBar(target.getContext()), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			((ViewGroup) target).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (overlay != null) {
			overlay.setVisibility(View.VISIBLE);
			overlay.bringToFront();
		}
	}

	public void hide() {
		if (overlay != null) {
			overlay.setVisibility(View.GONE);
		}
	}
}

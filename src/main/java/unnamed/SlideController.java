package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Dims the market screen's content while its right dialog is open: show() lays a half-dark layer
 * over the content, hide() takes it away. Without a content layout it does nothing.
 */
public class SlideController {

	private final RelativeLayout content;
	private View shade;

	public SlideController(RelativeLayout content) {
		this.content = content;
	}

	public void show() {
		if (content == null || shade != null) {
			return;
		}
		shade = new View(content.getContext());
		shade.setBackgroundColor(0x80000000);
		shade.setClickable(true);
		content.addView(shade, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void hide() {
		if (content != null && shade != null) {
			content.removeView(shade);
			shade = null;
		}
	}
}

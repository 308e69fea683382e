package unnamed;

import android.view.View;

/**
 * Guide pages fade as they slide away: fully opaque at position 0, clear one page off.
 */
public class PageTransformer {

	public void transformPage(View page, float position) {
		page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
	}
}

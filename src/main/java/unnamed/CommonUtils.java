package unnamed;

import android.content.Context;

/**
 * Static helpers shared by the screens and widgets. Partial: the size helpers the widgets use.
 */
public class CommonUtils {

	/** dp to whole pixels, rounded: 40 dp at density 2.75 gives 110. */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return dipToPx(context, dip);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}

package unnamed;

import android.content.Context;

/**
 * Same toast as ToastHelper, under the name some screens use.
 */
public class ToastUtils {

	public static void show(Context context, String text, int durationMs, int type) {
		ToastHelper.show(context, text, durationMs, type);
	}
}

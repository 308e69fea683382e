package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The app's toast: type 0 plain, 1 success (green), 2 error (red); durations from 3500 ms up
 * show long.
 */
public class ToastHelper {

	public static void show(Context context, String text, int durationMs, int type) {
		Toast toast = Toast.makeText(context, text, durationMs >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		View view = toast.getView();
		if (view != null && type == 1) {
			view.setBackgroundResource(com.seltaza.android.R.color.toast_success_color);
		} else if (view != null && type == 2) {
			view.setBackgroundResource(com.seltaza.android.R.color.toast_error_color);
		}
		toast.show();
	}
}

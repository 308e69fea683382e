package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.ui.YzCategoryBate;

/**
 * Replies of the category tab: the progress closes, then a reply (what 0) goes with its request
 * code (0 categories, 1 sub-categories) to the screen; a failure already showed the base's error.
 */
public class CategoryBateHandler extends Handler {

	private final YzCategoryBate activity;

	public CategoryBateHandler(YzCategoryBate activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		if (msg.what == 0) {
			YzCategoryBate.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}

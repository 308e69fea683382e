package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzCategoryBate;

/** Replies of the category tab: ends the progress, hands a success to the screen. */
public class CategoryBateHandler extends Handler {

	private final YzCategoryBate category;

	public CategoryBateHandler(YzCategoryBate category) {
		this.category = category;
	}

	@Override
	public void handleMessage(Message msg) {
		category.cancelAll();
		if (msg.what == 0) {
			YzCategoryBate.dispatchResult(category, msg.arg1, (String) msg.obj);
		}
	}
}

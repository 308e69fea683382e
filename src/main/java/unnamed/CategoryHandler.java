package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzCategory;

/** Replies of the category grid: ends progress and pull-to-refresh, hands a success on. */
public class CategoryHandler extends Handler {

	private final YzCategory category;

	public CategoryHandler(YzCategory category) {
		this.category = category;
	}

	@Override
	public void handleMessage(Message msg) {
		category.cancelAll();
		YzCategory.getCategoryGrid(category).onRefreshComplete();
		if (msg.what == 0) {
			YzCategory.dispatchResult(category, msg.arg1, (String) msg.obj);
		}
	}
}

package unnamed;

import com.seltaza.android.ui.YzCategoryBate;

/** Shortly after the categories show: opens the chosen (at first the first) category. */
public class DelayedSelectRunnable implements Runnable {

	private final YzCategoryBate category;

	public DelayedSelectRunnable(YzCategoryBate category) {
		this.category = category;
	}

	@Override
	public void run() {
		if (YzCategoryBate.getCategoryInfoList(category).getData().size() > 0) {
			new CategoryClickListener(category).onItemClick(null, null, YzCategoryBate.getSelectedPosition(category), 0);
		}
	}
}

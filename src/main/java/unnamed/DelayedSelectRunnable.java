package unnamed;

import com.seltaza.android.ui.YzCategoryBate;

/**
 * Shortly after the category tab shows its categories, the selected one (the first at start)
 * opens as if tapped.
 */
public class DelayedSelectRunnable implements Runnable {

	private final YzCategoryBate activity;

	public DelayedSelectRunnable(YzCategoryBate activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int position = YzCategoryBate.getSelectedPosition(activity);
		if (YzCategoryBate.getCategoryInfoList(activity).getData().size() > position) {
			new CategoryClickListener(activity).onItemClick(null, null, position, position);
		}
	}
}

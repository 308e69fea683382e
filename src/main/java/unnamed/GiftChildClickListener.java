package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.domain.GiftActive;
import com.seltaza.android.domain.GiftGood;

/**
 * A tap on a gift picks it or puts it back: picking ticks its promotion too, up to the promotion's
 * max_num gifts (one more is refused with a toast); a promotion that can't be chosen (kx not 1)
 * gives none.
 */
public class GiftChildClickListener implements ExpandableListView.OnChildClickListener {

	private final B2BCartActivity activity;

	public GiftChildClickListener(B2BCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		GiftAdapter adapter = B2BCartActivity.getGiftAdapter(activity);
		GiftActive active = adapter.getData().get(groupPosition);
		GiftGood good = active.getGoods().get(childPosition);
		if (good.getChecked() == 1) {
			good.setChecked(0);
		} else if (active.getKx() == 1) {
			int picked = 0;
			for (GiftGood other : active.getGoods()) {
				picked += other.getChecked();
			}
			if (picked >= active.getMax_num()) {
				activity.showToast("最多可选" + active.getMax_num() + "件赠品", 0);
				return true;
			}
			good.setChecked(1);
			active.setChecked(1);
		}
		adapter.notifyDataSetChanged();
		return true;
	}
}

package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.domain.GiftActive;
import com.seltaza.android.domain.GiftGood;

/**
 * A tap on a gift marks or unmarks it. Marking needs a promotion that can be chosen (kx 1), marks
 * the promotion too, and stops at the promotion's max_num gifts.
 */
public class GiftChildClickListener implements ExpandableListView.OnChildClickListener {

	private final B2BCartActivity activity;

	public GiftChildClickListener(B2BCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		GiftAdapter adapter = B2BCartActivity.getGiftAdapter(activity);
		GiftActive active = adapter.getGroup(groupPosition);
		GiftGood good = adapter.getChild(groupPosition, childPosition);
		if (good.getChecked() == 1) {
			good.setChecked(0);
		} else if (active.getKx() == 1) {
			int marked = 0;
			for (GiftGood other : active.getGoods()) {
				marked += other.getChecked() == 1 ? 1 : 0;
			}
			if (marked >= active.getMax_num()) {
				return true;
			}
			good.setChecked(1);
			active.setChecked(1);
		}
		adapter.notifyDataSetChanged();
		return true;
	}
}

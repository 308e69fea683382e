/*
 * Deal rows for the search results screen. All the binding comes from LifeGroupAdapter, and
 * updateData swaps in a new list through its refreshData.
 */
package unnamed;

import com.seltaza.android.domain.LifeGroupInfoList;
import com.seltaza.android.lifetuan.TuanSearchResult;

import net.tsz.afinal.FinalBitmap;

/** The search results' deal rows: the deal-list rows. */
public class TeamListAdapter extends LifeGroupAdapter {

	public TeamListAdapter(TuanSearchResult activity, FinalBitmap bitmap, LifeGroupInfoList info, float x, float y) {
		super(activity, bitmap, info, x, y);
	}

	public void updateData(LifeGroupInfoList list) {
		refreshData(list);
	}
}

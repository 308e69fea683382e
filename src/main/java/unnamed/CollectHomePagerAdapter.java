/*
 * Supplies the collections screen's pager. Position 0 builds the collected-goods fragment and any
 * other position builds the collected group-buy fragment. The count and the titles come from
 * MyCollectHome's tab titles array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltaza.android.fragment.MyCollect_Goods;
import com.seltaza.android.fragment.MyCollect_Life;
import com.seltaza.android.ui.MyCollectHome;

/**
 * The two tabs of the collections screen: collected goods and collected group-buys.
 */
public class CollectHomePagerAdapter extends FragmentPagerAdapter {

	private final MyCollectHome activity;

	public CollectHomePagerAdapter(MyCollectHome activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem when it has no fragment for a position yet; each call
		// builds a new one through newInstance, passing the activity.
		return position == 0 ? MyCollect_Goods.newInstance(activity) : MyCollect_Life.newInstance(activity);
	}

	@Override
	public int getCount() {
		return MyCollectHome.getTabTitles().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return MyCollectHome.getTabTitles()[position];
	}
}

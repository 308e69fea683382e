package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltaza.android.fragment.YzHome_Promotions;
import com.seltaza.android.ui.YzHome;

/**
 * The old home's six tabs. Only the first has a page of its own (the promotions); the other tabs'
 * screens are activities, so their pages stay empty.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

	private final YzHome home;

	public HomePagerAdapter(YzHome home, FragmentManager manager) {
		super(manager);
		this.home = home;
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? YzHome_Promotions.newInstance(home) : new Fragment();
	}

	@Override
	public int getCount() {
		return YzHome.getTabTitles().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return YzHome.getTabTitles()[position];
	}
}

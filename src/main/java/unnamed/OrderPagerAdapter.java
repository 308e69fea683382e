/*
 * Supplies MyOrderHome's view pager with its order fragments and tab titles, both created from
 * MyOrderHome.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.fragment.MyOrder_Life;
import com.seltaza.android.ui.MyOrderHome;

/** The two tabs of "我的订单": shop orders, then life (group-buy) orders. */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	private final MyOrderHome home;

	public OrderPagerAdapter(MyOrderHome home, FragmentManager manager) {
		super(manager);
		this.home = home;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is the shop-order fragment; every other position gives a life-order fragment,
		// so a third title would repeat it.
		return position == 0 ? MyOrder_Goods.newInstance(home) : MyOrder_Life.newInstance(home);
	}

	@Override
	public int getCount() {
		// The page count follows the title array's length, which keeps pages and titles matched.
		return MyOrderHome.getTitles().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return MyOrderHome.getTitles()[position];
	}
}

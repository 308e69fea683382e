/*
 * Supplies the follows screen's pager. Position 0 builds the collected-goods fragment and any
 * other position builds the followed-shops fragment. The page count and the titles both come from
 * MyCollectAndShop's tab titles array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltaza.android.fragment.MyCollect_Goods;
import com.seltaza.android.fragment.MyCollect_Shop;
import com.seltaza.android.ui.MyCollectAndShop;

/**
 * The two tabs of the follows screen: collected goods and followed shops.
 */
public class CollectAndShopPagerAdapter extends FragmentPagerAdapter {

	private final MyCollectAndShop activity;

	public CollectAndShopPagerAdapter(MyCollectAndShop activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? MyCollect_Goods.newInstance(activity) : MyCollect_Shop.newInstance(activity);
	}

	@Override
	public int getCount() {
		// getItem only tells 0 apart from the rest, so every position past 0 gets a shops
		// fragment.
		return MyCollectAndShop.getTabTitles().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return MyCollectAndShop.getTabTitles()[position];
	}
}

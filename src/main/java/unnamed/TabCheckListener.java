/*
 * Keeps the market screen's tab bar in step with its TabHost. On each check it shows only the
 * matching underline and switches to the tab whose tag equals the button's id name. Switching to
 * the category tab also calls the screen's first-time tip step.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.seltaza.android.R;
import com.seltaza.android.b2b.YzB2BTabHome;

/**
 * The market screen's tab bar: the checked button shows the tab of the same name (main_tab_home,
 * main_tab_search, main_tab_channel, main_tab_cart) and its underline; the category tab shows its
 * first-time tip.
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final YzB2BTabHome tabHome;
	private final TabHost tabHost;

	public TabCheckListener(YzB2BTabHome tabHome, TabHost tabHost) {
		this.tabHome = tabHome;
		this.tabHost = tabHost;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// INVISIBLE hides the other underlines but keeps their space, so the bar does not shift.
		YzB2BTabHome.getLineHome(tabHome).setVisibility(checkedId == R.id.main_tab_home ? View.VISIBLE : View.INVISIBLE);
		YzB2BTabHome.getLineGoods(tabHome).setVisibility(checkedId == R.id.main_tab_search ? View.VISIBLE : View.INVISIBLE);
		YzB2BTabHome.getLineClass(tabHome).setVisibility(checkedId == R.id.main_tab_channel ? View.VISIBLE : View.INVISIBLE);
		YzB2BTabHome.getLineNotice(tabHome).setVisibility(checkedId == R.id.main_tab_cart ? View.VISIBLE : View.INVISIBLE);
		if (checkedId == R.id.main_tab_home) {
			tabHost.setCurrentTabByTag("main_tab_home");
		} else if (checkedId == R.id.main_tab_search) {
			tabHost.setCurrentTabByTag("main_tab_search");
		} else if (checkedId == R.id.main_tab_channel) {
			tabHost.setCurrentTabByTag("main_tab_channel");
			// This call runs on every switch to the category tab; triggerFirstTips decides whether
			// a tip actually shows.
			YzB2BTabHome.triggerFirstTips(tabHome);
		} else if (checkedId == R.id.main_tab_cart) {
			tabHost.setCurrentTabByTag("main_tab_cart");
		}
	}
}

/*
 * Switches the main TabHost to the tab of the checked bottom button and records that tab's index
 * in YzTabMain's shared static tabIndex.
 */
package unnamed;

import android.widget.RadioGroup;
import android.widget.TabHost;

import com.seltaza.android.R;
import com.seltaza.android.YzTabMain;

/**
 * The bottom radio buttons switch the main tabs (tags as the buttons' ids).
 */
public class TabChangeListener implements RadioGroup.OnCheckedChangeListener {

	/**
	 * BUTTONS and TAGS are parallel arrays: the same index pairs a button with its tab tag, so
	 * their orders must stay aligned.
	 */
	private static final int[] BUTTONS = { R.id.main_tab_home, R.id.main_tab_search, R.id.main_tab_channel, R.id.main_tab_cart,
			R.id.main_tab_profile };
	private static final String[] TAGS = { "main_tab_home", "main_tab_search", "main_tab_channel", "main_tab_cart", "main_tab_profile" };

	private final TabHost tabHost;

	public TabChangeListener(YzTabMain tab, TabHost tabHost) {
		this.tabHost = tabHost;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < BUTTONS.length; i++) {
			// Checking main_tab_cart matches i = 3, which shows tag "main_tab_cart" and sets
			// tabIndex to 3; an unknown id changes nothing.
			if (BUTTONS[i] == checkedId) {
				tabHost.setCurrentTabByTag(TAGS[i]);
				YzTabMain.tabIndex = i;
			}
		}
	}
}

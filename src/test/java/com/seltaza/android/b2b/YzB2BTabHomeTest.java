/*
 * Tests the market tab screen on market 6, using the TabHost shadows named in the config. It
 * checks the shop header, the four tabs starting on the home tab, and switching to the search tab
 * through its radio button, which moves the indicator line. It also checks that following needs a
 * login, that the keyboard search action opens the goods list, and that the title cart icon opens
 * the main screen on its cart tab.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TabHostShadows;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.YzTabMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The market screen on market 6: its shop, its four tabs, follow and search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.LayoutTabHost.class, TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class, TabHostShadows.NoSandbox.class })
public class YzB2BTabHomeTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void showsTheMarketWithItsTabs() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzB2BTabHome.class).putExtra("shopId", 6);
		YzB2BTabHome activity = Robolectric.buildActivity(YzB2BTabHome.class, intent).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.mendian_name_id);
		Wait.until(() -> name.length() > 0);
		assertEquals("星河超市徐家汇店", name.getText().toString());
		assertEquals("关注", ((TextView) activity.findViewById(R.id.mendian_guanzhu_text)).getText().toString());
		assertEquals(4, activity.getTabHost().getTabWidget().getTabCount());
		assertEquals("main_tab_home", activity.getTabHost().getCurrentTabTag());

		((RadioButton) activity.findViewById(R.id.main_tab_search)).setChecked(true);
		// Checking the radio button switches the tab host to the search tab, shows the goods
		// indicator line and hides the home line.
		assertEquals("main_tab_search", activity.getTabHost().getCurrentTabTag());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.b2b_line_goods).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.b2b_line_home).getVisibility());

		// Following while logged out shows this market's login toast and starts the login screen.
		activity.findViewById(R.id.mendian_guanzhu_ly).performClick();
		assertEquals("请先登录星河网", ShadowToast.getTextOfLatestToast());
		started(activity, "com.seltaza.android.ui.LoginYinzuo");

		EditText search = (EditText) activity.findViewById(R.id.search_edit);
		search.setText("苹果");
		// The editor's search action alone starts the goods list, carrying market 6 as SHOP_ID and
		// the typed word as the keyword.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent goods = started(activity, B2BProductListActivity.class.getName());
		assertEquals(6, goods.getIntExtra("SHOP_ID", 0));
		assertEquals("苹果", goods.getStringExtra("B2B_KEYWORD"));
	}

	@Test
	public void titleCartIconOpensTheCartTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzB2BTabHome.class).putExtra("shopId", 6);
		YzB2BTabHome activity = Robolectric.buildActivity(YzB2BTabHome.class, intent).setup().get();
		activity.findViewById(R.id.title_bar_right).performClick();
		// The started intent is used to build YzTabMain, so the test checks how the main screen
		// reads that intent: it opens on the cart tab.
		YzTabMain main = Robolectric.buildActivity(YzTabMain.class, started(activity, YzTabMain.class.getName())).setup().get();
		assertEquals("main_tab_cart", main.getTabHost().getCurrentTabTag());
	}
}

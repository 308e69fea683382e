/*
 * Robolectric tests of the tab screen, run with TabHostShadows so that its layout's TabHost starts
 * real child activities. After a client is registered, one test switches tabs and drives the cart
 * badge. Another reopens the tab screen from a goods detail's buttons. The last raises the
 * server's version to check the update dialog and download outcome, then restores the server data.
 */
package com.seltaza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltaza.android.ui.MyYinzuo;
import com.seltaza.android.ui.GoodsDetailTest;
import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.ui.YzHomeBate;

import java.io.File;
import java.net.URI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The tab screen: its child tabs, the cart badge, the update offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabHostShadows.LayoutTabHost.class, TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class, TabHostShadows.NoSandbox.class })
public class YzTabMainTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void radioButtonsSwitchChildTabsAndTheBadgeFollowsTheCart() {
		YzTabMain main = Robolectric.buildActivity(YzTabMain.class).setup().get();
		// On a fresh start the home child is current before any radio button is pressed.
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof YzHomeBate);
		((RadioButton) main.findViewById(R.id.main_tab_profile)).performClick();
		assertEquals("main_tab_profile", main.getTabHost().getCurrentTabTag());
		MyYinzuo profile = (MyYinzuo) main.getLocalActivityManager().getCurrentActivity();

		TextView badge = (TextView) main.findViewById(R.id.yz_shopcart_img);
		// A count above 99 shows as 99+, and 0 hides the badge, all without rebuilding the tab
		// screen.
		profile.saveCartNum(100);
		assertTrue(badge.isShown());
		assertEquals("99+", badge.getText().toString());
		profile.saveCartNum(0);
		assertFalse(badge.isShown());
	}

	/** Opens goods 1's detail, presses one of its buttons and returns the tab screen's intent. */
	private static Intent pressOnGoods(int button) {
		YzGoodsInfoTest goods = GoodsDetailTest.open("0", "goods_id", "1", "0");
		goods.findViewById(button).performClick();
		// Returns the intent Robolectric recorded, not a started screen, so the caller builds the
		// tab screen itself.
		return shadowOf(goods).getNextStartedActivity();
	}

	@Test
	public void goodsDetailHomeThenCartButtonsShowTheirTabs() {
		ActivityController<YzTabMain> main = Robolectric.buildActivity(YzTabMain.class, pressOnGoods(R.id.goods_gohome)).setup();
		// The cart press happens while the tab screen is paused and its intent is not delivered
		// here, so the switch to the cart tab must happen on resume.
		main.pause();
		pressOnGoods(R.id.goods_cart);
		main.resume();
		assertEquals("main_tab_cart", main.get().getTabHost().getCurrentTabTag());
	}

	@Test
	public void aNewerVersionIsOfferedAndItsDownloadMeetsTheSignerCheck() {
		JsonObject version = StubServer.store().object("version");
		// The deep copy keeps the original version entry, so the finally block can put every key
		// back into the shared server data for later tests.
		JsonObject saved = version.deepCopy();
		try {
			URI service = URI.create(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.service_url));
			version.addProperty("versionCode", 2);
			version.addProperty("versionName", "1.1");
			version.addProperty("url", "http://127.0.0.1:" + service.getPort() + URI.create(saved.get("url").getAsString()).getPath());
			YzTabMain main = Robolectric.buildActivity(YzTabMain.class).setup().get();
			Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			Dialog offer = ShadowDialog.getLatestDialog();
			assertEquals("最新版本 1.1，是否现在更新？", ((TextView) offer.findViewById(R.id.confirm_dialog_message)).getText().toString());
			offer.findViewById(R.id.confirm_dialog_right).performClick();
			// The download reaches 100% yet ends in the failure toast and leaves no seltaza.apk,
			// as the test name's signer check requires.
			Wait.until(() -> "更新下载失败，请稍后再试。".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("100%", YzTabMain.getProgressText(main).getText().toString());
			assertFalse(new File(main.getExternalFilesDir("files"), "seltaza.apk").exists());
		} finally {
			for (String key : saved.keySet()) {
				version.add(key, saved.get(key));
			}
		}
	}
}

/*
 * Drives the YzHome activity under Robolectric through three paths: the banner and six-tab pager
 * on to the promotions panel, a promotion click and the back-key quit dialog; a promotions slot
 * with no goods behind it; and a start with no active network. Each test calls
 * TestClient.register() before it builds the activity. The test that edits the StubServer store
 * puts the removed entry back in a finally block, so later tests read the array unchanged.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.seltaza.android.R;
import com.seltaza.android.TestServer;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.widget.ViewFlow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The old home (YzHome): banners, six tabs, the promotions tab, and the quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class YzHomeTest {

	@Test
	public void bannersTabsAndThePromotionsTab() throws Exception {
		TestClient.register();
		YzHome home = Robolectric.buildActivity(YzHome.class).setup().get();
		ViewFlow banners = (ViewFlow) home.findViewById(R.id.viewflow);
		// The banner adapter arrives later than setup(), so the test waits for it before reading
		// the pager.
		Wait.until(() -> banners.getAdapter() != null);
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		assertEquals(6, pager.getAdapter().getCount());
		// Index 4 is the fifth of the six titles.
		assertEquals("名品特卖", pager.getAdapter().getPageTitle(4));

		// The promotions tab loads 300 ms after it shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// idleFor moves the paused main looper's clock past the 300 ms delay so the delayed load
		// can run. Waiting for promotion_ly to become visible then shows that its data has been
		// bound.
		Wait.until(() -> home.findViewById(R.id.promotion_ly).getVisibility() == View.VISIBLE);
		assertEquals(TestServer.price("5"), ((TextView) home.findViewById(R.id.promotions_item_price2)).getText().toString());
		assertEquals(TestServer.rate("5"), ((TextView) home.findViewById(R.id.promotions_item_zhekou2)).getText().toString());
		home.findViewById(R.id.promotions_item3).performClick();
		// getNextStartedActivity takes the most recent intent the shadow recorded, here the one
		// from the click on promotions_item3.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(YzCuxiaoDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("mc_id", 0));
		assertEquals("数码狂欢", next.getStringExtra("title"));

		// onKeyDown is called directly with a back key. It must open a confirm dialog rather than
		// finish, and the left button only closes that dialog.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		quit.findViewById(R.id.confirm_dialog_left).performClick();
		assertFalse(quit.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void aPromotionsGoodsSlotWithoutGoodsOpensNothing() throws Exception {
		TestClient.register();
		JsonArray goods = StubServer.store().array("home_sale_goods");
		// Dropping the last element leaves one goods slot empty. Because it is removed from the
		// end, the add in finally appends it back to the same position.
		JsonElement last = goods.remove(goods.size() - 1);
		try {
			YzHome home = Robolectric.buildActivity(YzHome.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			Wait.until(() -> home.findViewById(R.id.promotion_ly).getVisibility() == View.VISIBLE);
			home.findViewById(R.id.promotions_item_img4).performClick();
			// The click on the empty slot's image must start no activity at all.
			assertNull(shadowOf(home).getNextStartedActivity());
		} finally {
			goods.add(last);
		}
	}

	@Test
	public void offlineStillShowsTheSixTabs() throws Exception {
		TestClient.register();
		// A null active network makes the app see no connection, and the assertion checks that the
		// six tabs are still built.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		YzHome home = Robolectric.buildActivity(YzHome.class).setup().get();
		assertEquals(6, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
	}
}

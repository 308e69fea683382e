/*
 * Tests the home tab YzHomeBate and provides the open and reply helpers the other tab tests use.
 * Both wait until a result is set, idle the main looper so the handlers dealing with it run, then
 * clear the result so the next wait only ends on a fresh reply; calling reply when no request was
 * sent waits for nothing to arrive. The tests cover the header filled from the index and kept in
 * preferences, the offline fallback to that copy, paging of the liked goods, pictures, the title
 * bar and the double back press that exits.
 */
package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.HomeIndexGoodsInfo;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.ui.YzHomeBate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeRefreshListener;

/** The home tab against the stand-in's home index. */
@RunWith(RobolectricTestRunner.class)
public class YzHomeBateTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/** Opens the home tab and waits for its index to be shown. */
	static YzHomeBate open() {
		YzHomeBate home = Robolectric.buildActivity(YzHomeBate.class).setup().get();
		// The wait is on the parsed index, not on the raw result, so it ends only once the index
		// has been handled.
		Wait.until(() -> YzHomeBate.getIndexInfo(home) != null);
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared so a later reply call waits for the next request instead of passing at once on
		// this one.
		BaseNoTitleActivity.setSoapResult(home, null);
		return home;
	}

	/** Waits for the reply of the request the screen just sent. */
	static void reply(BaseNoTitleActivity activity) {
		Wait.until(() -> BaseNoTitleActivity.getSoapResult(activity) != null);
		// Idling runs what the reply posted to the main thread, so views are filled before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		BaseNoTitleActivity.setSoapResult(activity, null);
	}

	@Test
	public void indexFillsTheHeaderAndItsGoodsOpen() {
		YzHomeBate home = open();
		TextView price = (TextView) home.findViewById(R.id.promotions_item_price1);
		assertTrue(price.getText().toString().startsWith("\uffe5"));
		assertTrue(((TextView) home.findViewById(R.id.promotions_item_zhekou1)).getText().toString().endsWith("折"));
		ViewFlipper stores = (ViewFlipper) home.findViewById(R.id.mendian_viewflipper);
		int storeCount = stores.getChildCount();
		// Several store pages are needed for the reload check below to notice duplicates.
		assertTrue(storeCount > 1);
		// The index is kept under home_index in the yzClientAndroid preferences; the offline test
		// depends on this copy.
		assertFalse(home.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).getString("home_index", "").isEmpty());

		home.findViewById(R.id.promotions_item_rl1).performClick();
		Intent goods = shadowOf(home).getNextStartedActivity();
		assertEquals(YzGoodsInfoTest.class.getName(), goods.getComponent().getClassName());
		assertEquals("1", goods.getStringExtra("goods_id"));
		assertEquals("0", goods.getStringExtra("type"));

		// A reload shows each store topic once.
		YzHomeBate.reloadIndex(home);
		reply(home);
		assertEquals(storeCount, stores.getChildCount());
	}

	@Test
	public void offlineShowsTheCachedIndexAfterAToast() {
		// Opened once only so the index is kept; the network is then cut, and a new screen must
		// toast yet still show the kept prices.
		open();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		YzHomeBate home = Robolectric.buildActivity(YzHomeBate.class).setup().get();
		assertEquals("您的网络不稳定，请稍后重试。", ShadowToast.getTextOfLatestToast());
		assertTrue(((TextView) home.findViewById(R.id.promotions_item_price1)).getText().toString().startsWith("\uffe5"));
	}

	@Test
	public void pullingUpAppendsTheNextLikedGoodsUntilTheFourthPage() {
		YzHomeBate home = open();
		ListView list = YzHomeBate.getListView(home);
		int rows = list.getAdapter().getCount();
		// The listener is made on the screen directly, so a pull-up is triggered without any touch
		// gesture.
		HomeRefreshListener pulls = new HomeRefreshListener(home);
		pulls.onPullUpToRefresh(YzHomeBate.getRefreshList(home));
		reply(home);
		assertTrue(list.getAdapter().getCount() > rows);
		// The first appended row is the next liked goods, with id 5.
		assertEquals("5", ((HomeIndexGoodsInfo) list.getAdapter().getItem(rows)).getGoods_id());
		// No footer while more pages can follow.
		assertEquals(0, list.getFooterViewsCount());
		// Pages 2 to 4 are each pulled and awaited; after the fourth the list shows its footer.
		for (int page = 2; page <= 4; page++) {
			pulls.onPullUpToRefresh(YzHomeBate.getRefreshList(home));
			reply(home);
		}
		assertEquals(1, list.getFooterViewsCount());
	}

	@Test
	public void goodsPicturesComeFromTheServer() {
		ImageView picture = (ImageView) open().findViewById(R.id.promotions_item_img1);
		// The picture must become a bitmap of the server's image, recognised by its width of 16
		// pixels.
		Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 16);
	}

	@Test
	public void titleBarOpensTheScannerAndTheSearchTab() {
		// The tab main screen is built first, so the home's search tip has a radio group to switch
		// to the search tab.
		YzTabMain tabs = Robolectric.buildActivity(YzTabMain.class).setup().get();
		YzHomeBate home = open();
		home.findViewById(R.id.title_bar_right).performClick();
		assertEquals(YzScanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.findViewById(R.id.search_edit_tip).performClick();
		assertEquals(R.id.main_tab_search, ((RadioGroup) tabs.findViewById(R.id.main_radio)).getCheckedRadioButtonId());
		assertTrue(((BaseApplication) home.getApplication()).needEnterSearch());
	}

	@Test
	public void secondBackExits() {
		YzHomeBate home = open();
		// These flags are static and a previous test may have left them set; clearing them makes
		// the next press the first of a pair.
		YzHomeBate.setBackPressed(false);
		YzHomeBate.setExitScheduled(false);
		// The first back press only shows the toast and keeps the screen; the second finishes it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出示例商城", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}

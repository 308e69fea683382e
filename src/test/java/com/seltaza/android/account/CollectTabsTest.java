/*
 * Checks three tabbed screens through their pager adapters, then tests two collection tabs, each
 * hosted alone through Screens.host. Followed shops open the B2B shop home and can be unfollowed.
 * Collected group-buys go through LifeServiceDetail, which forwards to the group-buy detail
 * screen. The assertions read rendered views, intents recorded by Robolectric's activity shadows,
 * and toasts.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.activity.LifeServiceDetail;
import com.seltaza.android.fragment.MyCollect_Life;
import com.seltaza.android.fragment.MyCollect_Shop;
import com.seltaza.android.ui.MyCollectAndShop;
import com.seltaza.android.ui.MyCollectHome;
import com.seltaza.android.ui.MyYunE;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tabbed screens (collections, follows, YunE cards), the followed-shops tab (B2B area's
 * server methods) and the collected group-buys tab (group-buy area's server methods).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTabsTest {

	@Rule
	public final ServerData data = new ServerData();

	/**
	 * Reads a page title straight from the pager's adapter, so no tab has to be selected or drawn.
	 */
	private static String title(FragmentActivity activity, int pager, int tab) {
		return ((ViewPager) activity.findViewById(pager)).getAdapter().getPageTitle(tab).toString();
	}

	@Test
	public void tabbedScreensShowTheirTabs() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyCollectHome collections = Robolectric.buildActivity(MyCollectHome.class).setup().get();
		assertEquals("生活团收藏", title(collections, R.id.pager, 1));
		MyCollectAndShop follows = Robolectric.buildActivity(MyCollectAndShop.class).setup().get();
		assertEquals("店铺关注", title(follows, R.id.viewpager, 1));
		MyYunE cards = Robolectric.buildActivity(MyYunE.class).setup().get();
		assertEquals(3, ((ViewPager) cards.findViewById(R.id.yune_pager)).getAdapter().getCount());
		// Advances the main looper by 300 ms so the first page's delayed load starts, the same
		// step Screens.host takes for a lone tab.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView unused = Screens.list(cards, R.id.collect_list);
		// Only waits for at least one data row beyond the header; it does not check how many.
		Wait.until(() -> unused.getAdapter() != null && unused.getAdapter().getCount() > 1);
	}

	@Test
	public void followedShopsOpenByTheirKindAndUnfollow() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		FragmentActivity host = Screens.host(MyCollect_Shop.newInstance(null));
		ListView list = Screens.list(host, R.id.collect_shop_list);
		Screens.waitForRows(list, 1);
		assertEquals("佳品家居旗舰店", Screens.rowText(list, 0, R.id.collect_shop_item_name));
		list.performItemClick(null, 1, 1);
		// The tap does not start the shop at once, so the test waits for an intent; peek leaves it
		// queued for getNextStartedActivity on the next line.
		Wait.until(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent shop = shadowOf(host).getNextStartedActivity();
		assertEquals(YzB2BHomeActivity.class.getName(), shop.getComponent().getClassName());
		// Default 0 makes a missing shopId fail; 58 is the shop shown in row 0.
		assertEquals(58, shop.getIntExtra("shopId", 0));
		Screens.longPress(list, 0);
		// This dialog has 确定 as its first (left) button.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_left).performClick();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		// isShown is true only if the empty hint and all its parents are visible.
		Wait.until(() -> host.findViewById(R.id.collectshop_no_goods_ly).isShown());
	}

	@Test
	public void collectedGroupBuysOpenTheirDeal() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		FragmentActivity host = Screens.host(MyCollect_Life.newInstance(null));
		ListView list = Screens.list(host, R.id.collect_list);
		Screens.waitForRows(list, 2);
		// Adapter position 1 is the first data row, just past the pull header.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(LifeServiceDetail.class.getName(), detail.getComponent().getClassName());
		// Building LifeServiceDetail from the recorded intent makes it start the deal screen
		// itself; life_id is passed on as life_group_item, here 2.
		LifeServiceDetail forward = Robolectric.buildActivity(LifeServiceDetail.class, detail).setup().get();
		Intent deal = shadowOf(forward).getNextStartedActivity();
		assertEquals("com.seltaza.android.lifetuan.YzLifeGroupDetail", deal.getComponent().getClassName());
		assertEquals(detail.getIntExtra("life_id", 0), deal.getIntExtra("life_group_item", 0));
		assertEquals(2, deal.getIntExtra("life_group_item", 0));
	}
}

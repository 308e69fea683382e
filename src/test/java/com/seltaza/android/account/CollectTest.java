package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.fragment.MyCollect_Goods;
import com.seltaza.android.ui.MyBooking;
import com.seltaza.android.ui.MyCollect;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Collected goods (screen and tab) and out-of-stock registrations: listed, opened, removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

	/** The tab in a bare host, shown as the pager shows it; it loads 300 ms later. */
	static FragmentActivity host(Fragment tab) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		tab.setUserVisibleHint(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return host;
	}

	private static void assertOpensGoods(Intent detail, String goodsId) {
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", detail.getComponent().getClassName());
		assertEquals(goodsId, detail.getStringExtra("goods_id"));
	}

	private static int collected(String userId) {
		int count = 0;
		for (com.google.gson.JsonElement row : StubServer.store().array("collects")) {
			count += row.getAsJsonObject().get("user_id").getAsString().equals(userId) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void collectScreenListsOpensAndRemoves() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyCollect activity = Robolectric.buildActivity(MyCollect.class).setup().get();
		ListView list = Screens.list(activity, R.id.collect_list);
		Screens.waitForRows(list, 3);
		assertEquals("五常有机大米10kg", Screens.rowText(list, 1, R.id.collect_item_name));
		list.performItemClick(null, 2, 2);
		assertOpensGoods(shadowOf(activity).getNextStartedActivity(), "2");
		Screens.longPress(list, 2);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		Screens.waitForRows(list, 2);
		assertEquals(2, collected("1"));
	}

	@Test
	public void goodsTabListsOpensAndRemoves() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		MyCollect_Goods tab = MyCollect_Goods.newInstance(null);
		FragmentActivity host = host(tab);
		ListView list = Screens.list(host, R.id.collect_list);
		Screens.waitForRows(list, 2);
		list.performItemClick(null, 2, 1);
		assertOpensGoods(shadowOf(host).getNextStartedActivity(), "9");
		Screens.longPress(list, 1);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, collected("2"));
		assertEquals("奶粉3段800g", Screens.rowText(list, 0, R.id.collect_item_name));
	}

	@Test
	public void bookingsAreListedOpenedAndDeleted() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyBooking activity = Robolectric.buildActivity(MyBooking.class).setup().get();
		ListView list = Screens.list(activity, R.id.book_list);
		Screens.waitForRows(list, 2);
		assertEquals("未处理", Screens.rowText(list, 0, R.id.book_item_state));
		list.performItemClick(null, 2, 2);
		assertOpensGoods(shadowOf(activity).getNextStartedActivity(), "9");
		Screens.longPress(list, 0);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		Screens.waitForRows(list, 1);
		assertEquals(null, StubServer.store().find("bookings", "rec_id", "1"));
	}
}

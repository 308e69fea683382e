/*
 * Covers two account lists against the stub server: collected goods on MyCollect and out-of-stock
 * bookings on MyBooking. Each test checks a row's text, opens a row into goods detail, deletes one
 * by long press and confirm, and then checks both the shorter list and the server store.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.MyBooking;
import com.seltaza.android.ui.MyCollect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The collected-goods screen and the out-of-stock registrations: listed, opened, removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

	@Rule
	public final ServerData data = new ServerData();

	@Test
	public void collectScreenListsOpensAndRemoves() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyCollect activity = Robolectric.buildActivity(MyCollect.class).setup().get();
		ListView list = Screens.list(activity, R.id.collect_list);
		Screens.waitForRows(list, 3);
		assertEquals("五常有机大米10kg", Screens.rowText(list, 1, R.id.collect_item_name));
		// Adapter position 2 is data row 1, because position 0 is the pull header; it must open
		// goods 2.
		list.performItemClick(null, 2, 2);
		Screens.assertOpensGoods(shadowOf(activity).getNextStartedActivity(), "2");
		Screens.longPress(list, 2);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		Screens.waitForRows(list, 2);
		// User 1's collects go from three to two on the server, matching the list.
		assertEquals(2, Screens.collected("1"));
	}

	@Test
	public void bookingsAreListedOpenedAndDeleted() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyBooking activity = Robolectric.buildActivity(MyBooking.class).setup().get();
		ListView list = Screens.list(activity, R.id.book_list);
		Screens.waitForRows(list, 2);
		assertEquals("未处理", Screens.rowText(list, 0, R.id.book_item_state));
		list.performItemClick(null, 2, 2);
		Screens.assertOpensGoods(shadowOf(activity).getNextStartedActivity(), "9");
		// The first booking, data row 0, is deleted; the test expects it to be the one stored with
		// rec_id 1.
		Screens.longPress(list, 0);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		Screens.waitForRows(list, 1);
		// The deleted booking must be gone from the stub server's bookings.
		assertEquals(null, StubServer.store().find("bookings", "rec_id", "1"));
	}
}

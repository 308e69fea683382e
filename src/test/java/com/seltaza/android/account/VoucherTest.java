/*
 * Drives the voucher hub, its number-entry panels and the voucher and card detail lists under
 * Robolectric, against the StubServer store. Each test logs in through AccountLogin, builds a
 * screen with an Intent extra (points for the hub, flag for the detail lists), acts on views by
 * id, then checks a toast, a row count or a changed store row. Checks the screen makes before any
 * request are asserted at once; results that depend on a server reply are polled with Wait.until.
 * The ServerData rule copies the changed store lists before each test and refills them after it.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.MyCardDetail;
import com.seltaza.android.ui.MyVoucher;
import com.seltaza.android.ui.MyVoucherDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Vouchers and gift cards: the hub and its panels, the lists by status, the card records. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

	/**
	 * before() starts the test server and deep-copies the listed store arrays, and after() empties
	 * and refills those arrays from the copies, so a voucher activated or a card bound here is
	 * back in its file state for the next test.
	 */
	@Rule
	public final ServerData data = new ServerData();

	/**
	 * Builds and sets up the hub with the points extra; the badge test shows the value coming back
	 * as the badge text, e.g. 2 gives "2".
	 */
	private static MyVoucher hub(int points) {
		return Robolectric.buildActivity(MyVoucher.class, new Intent().putExtra("points", points)).setup().get();
	}

	/** Opens the hub's panel row, types into the fields and presses the panel's button. */
	private static void submit(MyVoucher activity, int row, int button, int[] fields, String... values) {
		// The panel row is clicked first so that its panel, with its fields and button, is the one
		// shown; fields and values pair by index, so values needs at least fields.length entries.
		activity.findViewById(row).performClick();
		for (int i = 0; i < fields.length; i++) {
			((EditText) activity.findViewById(fields[i])).setText(values[i]);
		}
		// The button runs the panel's own check first: an empty field gives a toast straight away,
		// while a filled one sends a request whose toast arrives later.
		activity.findViewById(button).performClick();
	}

	/**
	 * Polls the latest toast until it equals the expected text; the expected string is the
	 * receiver, so a null latest toast compares false instead of throwing.
	 */
	private static void waitForToast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void hubShowsTheBadgeAndOpensTheLists() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyVoucher activity = hub(2);
		assertEquals("2", ((TextView) activity.findViewById(R.id.user_info_points_icon)).getText().toString());
		// The expired row starts MyVoucherDetail with flag 3; getNextStartedActivity also takes
		// the intent off the queue, so the next check sees only the following start.
		activity.findViewById(R.id.user_info_points_three).performClick();
		Intent expired = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyVoucherDetail.class.getName(), expired.getComponent().getClassName());
		assertEquals(3, expired.getIntExtra("flag", 0));
		// The spent row leads to the card screen, not the voucher screen, with flag 2.
		activity.findViewById(R.id.user_info_points_seven).performClick();
		Intent spent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCardDetail.class.getName(), spent.getComponent().getClassName());
		assertEquals(2, spent.getIntExtra("flag", 0));

		// With a panel open, the first back press closes the panel and leaves the activity
		// running; only the second one finishes it.
		activity.findViewById(R.id.user_info_points_four).performClick();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void activatesAVoucherByItsNumber() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		MyVoucher activity = hub(0);
		int[] number = { R.id.user_voucher_no_ed };
		// An empty number is refused before any request, so the toast is read without waiting.
		submit(activity, R.id.user_info_points_four, R.id.voucher_bottom_rl, number, "");
		assertEquals("请输入优惠券号码", ShadowToast.getTextOfLatestToast());
		// A well-formed but unknown number reaches the server, which answers with its own error
		// toast.
		submit(activity, R.id.user_info_points_four, R.id.voucher_bottom_rl, number, "YH0000X000");
		waitForToast("优惠券号码不存在。");
		submit(activity, R.id.user_info_points_four, R.id.voucher_bottom_rl, number, "YH2026B001");
		waitForToast("优惠券激活成功");
		// The activated voucher's store row now carries userid 2; ServerData puts the row back
		// after the test.
		assertEquals(2, StubServer.store().find("vouchers", "voucherguid", "YH2026B001").get("userid").getAsInt());
	}

	@Test
	public void validityQueryTellsAnExpiredVoucher() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyVoucher activity = hub(0);
		int[] number = { R.id.user_voucher_info_no_ed };
		// The validity panel has its own field and button ids, and the same submit helper serves
		// it.
		submit(activity, R.id.user_info_points_five, R.id.voucher_info_bottom_rl, number, "YH2025A001");
		waitForToast("优惠券在有效期内");
		// The row is clicked again before the second query, which on this number comes back with
		// the expired toast instead.
		submit(activity, R.id.user_info_points_five, R.id.voucher_info_bottom_rl, number, "YH2019B002");
		waitForToast("优惠券已过期。");
	}

	@Test
	public void bindsAGiftCardWithItsPassword() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		MyVoucher activity = hub(0);
		int[] card = { R.id.user_card_no_ed, R.id.user_card_pass_ed };
		// The password is the second entry of the card array; leaving it empty is refused locally
		// with an immediate toast.
		submit(activity, R.id.user_info_points_eight, R.id.card_bottom_rl, card, "LP10000001", "");
		assertEquals("请输入礼品卡密码", ShadowToast.getTextOfLatestToast());
		// A wrong password gets past the local check and is refused by the server.
		submit(activity, R.id.user_info_points_eight, R.id.card_bottom_rl, card, "LP10000001", "000000");
		waitForToast("卡号或密码不正确。");
		submit(activity, R.id.user_info_points_eight, R.id.card_bottom_rl, card, "LP10000001", "888888");
		waitForToast("礼品卡绑定成功");
		// The bound card's store row now has user_id 2.
		assertEquals(2, StubServer.store().find("gift_cards", "card_no", "LP10000001").get("user_id").getAsInt());
	}

	/**
	 * Both detail screens are built with the flag extra and expose their rows under the same
	 * collect_list id, so one helper serves either.
	 */
	private static ListView detail(Class<? extends android.app.Activity> screen, int flag) {
		return Screens.list(Robolectric.buildActivity(screen, new Intent().putExtra("flag", flag)).setup().get(),
				R.id.collect_list);
	}

	@Test
	public void listsVouchersByStatus() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		// Flag 1 gives two voucher rows for this account; index 1 is the second row.
		ListView unused = detail(MyVoucherDetail.class, 1);
		Screens.waitForRows(unused, 2);
		assertEquals("满200减30元", Screens.rowText(unused, 1, R.id.voucher_item_name));
		ListView expired = detail(MyVoucherDetail.class, 3);
		Screens.waitForRows(expired, 1);
		assertEquals("满300减50元", Screens.rowText(expired, 0, R.id.voucher_item_name));

		// This account has no voucher with flag 2, so no rows come; the test waits for the empty
		// layout to turn visible instead.
		AccountLogin.logIn("wangfang", "wf888888");
		MyVoucherDetail none = Robolectric.buildActivity(MyVoucherDetail.class, new Intent().putExtra("flag", 2))
				.setup().get();
		Wait.until(() -> none.findViewById(R.id.collect_no_goods_ly).getVisibility() == View.VISIBLE);
	}

	@Test
	public void listsGiftCardRecharges() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		// A recharge row shows the card number after a label and the amount with a plus sign and
		// two decimals, e.g. "+100.00".
		ListView recharges = detail(MyCardDetail.class, 1);
		Screens.waitForRows(recharges, 1);
		assertEquals("卡号：LP10000002", Screens.rowText(recharges, 0, R.id.card_item_no));
		assertEquals("+100.00", Screens.rowText(recharges, 0, R.id.card_item_money));
		// Flag 2 gives two rows; only their count is checked.
		Screens.waitForRows(detail(MyCardDetail.class, 2), 2);
	}
}

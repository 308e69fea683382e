/*
 * Exercises the cart tab of YzTabMain through B2BCartActivity against user 1's cart in the
 * StubServer store. Before each test the cart and its chosen gifts are saved, the cart is reset
 * from the data file and the chosen entry removed; after each test the app's pending requests are
 * awaited and both are put back. openCart logs in if asked, opens the main screen, switches to the
 * cart tab and builds the cart activity itself, waiting until the goods layout or the empty layout
 * shows. Tests then call the activity's methods or click its views and wait on the badge count in
 * shared preferences, the total text, a toast or the store rows.
 */
package com.seltaza.android.b2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltaza.android.R;
import com.seltaza.android.TestBaseApplication;
import com.seltaza.android.TestClient;
import com.seltaza.android.TestServer;
import com.seltaza.android.Wait;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.B2BCartEditActive;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.ui.LoginYinzuoTest;
import com.seltaza.android.ui.OrderConfirm;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The cart tab of the main screen against the stand-in's cart (data.json "carts":
 * user 1 zhangwei holds rec 1 = goods 2 x1 and rec 2 = goods 14 x2).
 */
@RunWith(RobolectricTestRunner.class)
public class B2BCartActivityTest {

	/**
	 * Kept so tests can check which tab of the main screen is selected after the cart acts.
	 */
	private YzTabMain main;
	/**
	 * User 1's cart as it stood before this test, restored by restoreCart.
	 */
	private JsonArray savedCart;
	/**
	 * Null when the store had no chosen-gifts entry for user 1; restoreCart then leaves the entry
	 * absent.
	 */
	private JsonElement savedChosen;

	/** Registers a client; user 1's cart is put back after each test. */
	@Before
	public void registerClient() throws Exception {
		TestClient.register();
		// A deep copy, so changes a test makes inside the cart rows don't reach the saved cart.
		savedCart = StubServer.store().object("carts").getAsJsonArray("1").deepCopy();
		savedChosen = StubServer.store().object("cart_chosen").get("1");
		// user 1's cart as the data file has it, whatever tests before changed
		StubServer.store().object("carts").add("1", TestServer.fileData("carts").getAsJsonObject().get("1"));
		// Removing the chosen gifts lets each test start with none, which the gift test relies on
		// when it expects exactly one.
		StubServer.store().object("cart_chosen").remove("1");
	}

	@After
	public void restoreCart() {
		// the cart's last requests answer before it is put back
		TestBaseApplication.awaitRequests();
		// Runs only after awaiting requests, so a late reply doesn't change the cart after it is
		// put back.
		StubServer.store().object("carts").add("1", savedCart);
		// Removed first, so a null savedChosen ends with no entry at all.
		StubServer.store().object("cart_chosen").remove("1");
		if (savedChosen != null) {
			StubServer.store().object("cart_chosen").add("1", savedChosen);
		}
	}

	/** Logs in (unless user is null), opens the main screen and its cart tab, waits for the cart. */
	private B2BCartActivity openCart(String user, String pass) {
		// A null user skips the login and gives the logged-out cart.
		if (user != null) {
			LoginYinzuo login = LoginYinzuoTest.logIn(user, pass);
			// Waiting for the login screen to finish makes the cart load with the user logged in.
			Wait.until(login::isFinishing);
		}
		main = Robolectric.buildActivity(YzTabMain.class).setup().get();
		((RadioButton) main.findViewById(R.id.main_tab_cart)).performClick();
		// The tab host's children are built here, as the host would (Robolectric starts none).
		B2BCartActivity cart = Robolectric.buildActivity(B2BCartActivity.class, new Intent(main, B2BCartActivity.class))
				.setup().get();
		// Either layout becoming visible means the first load has been answered; which one depends
		// on whether the cart has goods.
		Wait.until(() -> cart.findViewById(R.id.cart_have_goods_ly).getVisibility() == View.VISIBLE
				|| cart.findViewById(R.id.cart_no_goods_ly).getVisibility() == View.VISIBLE);
		return cart;
	}

	private static String total(B2BCartActivity cart) {
		return ((TextView) cart.findViewById(R.id.cart_clearing_text)).getText().toString();
	}

	/**
	 * The badge count kept in the YinzuoUser preferences; -1 means it was never written, so an
	 * asserted 0 shows the cart wrote an empty count.
	 */
	private static int cartNum(Context context) {
		return context.getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).getInt("cartNum", -1);
	}

	/** The server's cart row of user 1 with this rec_id, or null. */
	private static JsonObject row(int recId) {
		// Scans user 1's cart array on the server by rec_id; a null result means the row was
		// deleted.
		for (JsonElement e : StubServer.store().object("carts").getAsJsonArray("1")) {
			if (e.getAsJsonObject().get("rec_id").getAsInt() == recId) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static void waitForToast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cartShowsItsShopsTotalAndBadge() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_have_goods_ly).getVisibility());
		assertTrue(total(cart), total(cart).matches("总价：￥\\d+\\.\\d\\d"));
		// 3 is the sum of the quantities in the file's cart: 1 of rec 1 plus 2 of rec 2.
		assertEquals(3, cartNum(cart));
		// Every row is ticked in the file's data, so the all box starts checked.
		assertTrue(((CheckBox) cart.findViewById(R.id.cart_allchoose_cb)).isChecked());
		ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_list);
		assertTrue(list.isGroupExpanded(0));
	}

	@Test
	public void loggedOutEmptyCartAsksToLogIn() {
		B2BCartActivity cart = openCart(null, null);
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_no_goods_ly).getVisibility());
		assertEquals("登录后可同步购物车", ((TextView) cart.findViewById(R.id.cart_header_text)).getText().toString());
		// Logged out, the cart still writes a badge count, here 0.
		assertEquals(0, cartNum(cart));
		cart.findViewById(R.id.cart_header_rl).performClick();
		// Tapping the header starts the login screen.
		assertEquals(LoginYinzuo.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quantityChangeReloadsAndAFailureToasts() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		// Sets rec 1 (goods 2) to 4; the reload then writes the badge 4 + 2 = 6.
		cart.updateNumber("2", "1", "4");
		Wait.until(() -> cartNum(cart) == 6);
		assertEquals(4, row(1).get("num").getAsInt());
		// A quantity of 0 is refused by the server; its message follows the prefix in the toast
		// and the row keeps 4.
		cart.updateNumber("2", "1", "0");
		waitForToast("修改数量失败:购买数量不正确。");
		assertEquals(4, row(1).get("num").getAsInt());
	}

	@Test
	public void tickingGoodsChangesTheTotalAndTheAllBoxTicksEveryGood() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		String before = total(cart);
		// Unticking rec 2 changes the total and clears its checked flag on the server.
		cart.selectGoods("2", 0);
		Wait.until(() -> !total(cart).equals(before));
		assertEquals(0, row(2).get("checked").getAsInt());
		CheckBox all = (CheckBox) cart.findViewById(R.id.cart_allchoose_cb);
		// The all box now unticks every row, giving a zero total and rec 1 unchecked.
		all.performClick();
		Wait.until(() -> "总价：￥0.00".equals(total(cart)));
		assertEquals(0, row(1).get("checked").getAsInt());
		// Checkout with nothing ticked is refused at once with a toast.
		cart.findViewById(R.id.cart_clearing_btn).performClick();
		assertEquals("请您至少选一个商品!", ShadowToast.getTextOfLatestToast());
		// Clicking the all box again ticks both rows on the server.
		all.performClick();
		Wait.until(() -> row(1).get("checked").getAsInt() == 1 && row(2).get("checked").getAsInt() == 1);
		// Rec 99 is not in the cart, so the server's error reaches the toast.
		cart.selectGoods("99", 1);
		waitForToast("选中失败:购物车中没有该商品。");
	}

	@Test
	public void anUntickedGoodLeavesTheAllBoxUntickedWhenTheListIsRebuilt() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		String before = total(cart);
		cart.selectGoods("2", 0);
		Wait.until(() -> !total(cart).equals(before));
		// A quantity change reloads the cart and rebuilds its list.
		cart.updateNumber("2", "1", "4");
		Wait.until(() -> cartNum(cart) == 6);
		// After the rebuild the all box follows the still-unticked rec 2, while rec 1 stays ticked
		// on the server.
		assertFalse(((CheckBox) cart.findViewById(R.id.cart_allchoose_cb)).isChecked());
		assertEquals(1, row(1).get("checked").getAsInt());
	}

	@Test
	public void aPromotionIsPickedInTheBottomSheet() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		// An empty promotion list only toasts and opens no selector.
		cart.showActivitySelector(new ArrayList<B2BCartEditActive>(), "1");
		assertEquals("当前商品无活动", ShadowToast.getTextOfLatestToast());
		B2BCartEditActive active = new B2BCartEditActive();
		active.setAct_id("104");
		active.setAct_name("买手机送好礼");
		ArrayList<B2BCartEditActive> actives = new ArrayList<B2BCartEditActive>();
		actives.add(active);
		cart.showActivitySelector(actives, "1");
		// Confirming with no promotion picked is refused with a toast.
		cart.findViewById(R.id.ok_btn).performClick();
		assertEquals("请选择一个活动", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) cart.findViewById(R.id.active_lv);
		// Clicking the adapter's row view ticks that promotion on the object itself, setting
		// act_checked to 1.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals(1, active.getAct_checked());
		cart.findViewById(R.id.ok_btn).performClick();
		waitForToast("操作成功");
		// The confirmed promotion's id is stored on rec 1.
		assertEquals("104", row(1).get("act_id").getAsString());
	}

	@Test
	public void giftsAreClaimedFromTheRightDialog() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		// Rec 1 goes to 2, so the badge reads 2 + 2 = 4 once the reload is done.
		cart.updateNumber("2", "1", "2");
		Wait.until(() -> cartNum(cart) == 4);
		// Fills giftView from a request; the gift list gets its adapter only when the reply
		// arrives.
		cart.loadGiftList("0", "104");
		ExpandableListView gifts = (ExpandableListView) cart.giftView.findViewById(R.id.lqzp_lv);
		Wait.until(() -> gifts.getExpandableListAdapter() != null);
		Button ok = (Button) cart.giftView.findViewById(R.id.gift_ok_btn);
		ok.performClick();
		assertEquals("请您至少选一个赠品!", ShadowToast.getTextOfLatestToast());
		// Clicking flat position 1 picks a gift, so the second confirm is accepted.
		gifts.performItemClick(null, 1, 0);
		ok.performClick();
		waitForToast("操作成功");
		JsonArray chosen = StubServer.store().object("cart_chosen").getAsJsonArray("1");
		// Exactly one gift is saved for user 1; registerClient cleared any earlier ones.
		assertEquals(1, chosen.size());
	}

	@Test
	public void deletingAGoodAsksFirst() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		// Deleting goes through a confirmation dialog; its right button confirms.
		cart.showDeleteDialog("2");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Button) dialog.findViewById(R.id.confirm_dialog_right)).performClick();
		// With rec 2 gone the badge falls to rec 1's quantity, 1.
		Wait.until(() -> cartNum(cart) == 1);
		assertNull(row(2));
	}

	@Test
	public void movingAGoodToTheFavouritesToastsTheServersText() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_list);
		// The child view is built from the adapter and its favourite button is clicked directly.
		list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.b2b_cart_goods_collect).performClick();
		waitForToast("收藏成功！");
		JsonArray collects = StubServer.store().array("collects");
		// This class has no ServerData rule, so the favourites row this test added is removed
		// here.
		collects.remove(collects.size() - 1);
	}

	@Test
	public void cleaningWithNothingUndeliverableToastsTheError() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		cart.findViewById(R.id.cart_clean_bt).performClick();
		waitForToast("操作失败:没有无法配送的商品。");
		// Nothing was removed, so the badge keeps 3.
		assertEquals(3, cartNum(cart));
	}

	@Test
	public void checkoutOpensTheOrderWithAllGoods() {
		B2BCartActivity cart = openCart("zhangwei", "123456");
		cart.findViewById(R.id.cart_clearing_btn).performClick();
		// The order screen starts only after a reply, so the test waits for the start to be
		// queued.
		Wait.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
		Intent order = shadowOf(cart).getNextStartedActivity();
		assertEquals(OrderConfirm.class.getName(), order.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<B2BCartGoods> goods = (ArrayList<B2BCartGoods>) order.getSerializableExtra("goodsList");
		// Both ticked rows are passed to the order as goodsList.
		assertEquals(2, goods.size());
	}

	@Test
	public void leavingAnEmptyCartGoesHome() {
		B2BCartActivity cart = openCart(null, null);
		// The empty cart's button switches the main screen to its home tab.
		cart.findViewById(R.id.cart_no_goods_btn).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());
		((RadioButton) main.findViewById(R.id.main_tab_cart)).performClick();
		// Back on the cart is consumed (true) and also selects the home tab instead of finishing
		// the cart.
		assertTrue(cart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());
		assertFalse(cart.isFinishing());
	}
}

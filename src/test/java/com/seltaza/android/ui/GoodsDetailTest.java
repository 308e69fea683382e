/*
 * Robolectric tests drive the goods detail screen YzGoodsInfoTest through intents, clicks, popups
 * and dialogs, and check what it shows, toasts, stores and starts. The @Before method registers
 * the test client before every test. open builds the screen from an intent carrying type, a goods
 * key and shop_id, then waits until the screen has either closed or shown a goods name. Tests that
 * need a user call logIn, which goes through LoginYinzuoTest.logIn, and then open a new detail
 * screen. The text and click helpers read labels and find views by the text they show.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestBaseApplication;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.domain.GoodsInfomation;
import com.seltaza.android.domain.RegionInfo;
import com.seltaza.android.widget.ViewFlowIncrease;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HistoryRequester;

/**
 * The goods detail YzGoodsInfoTest against the stand-in: self-operated goods
 * 1 and 2 (sn SZ00002), B2B T-shirt 15 with its colour/size variants 16 and 17.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

	@Before
	public void registerClient() throws Exception {
		// Every test in the class, including the guest cases, starts after this call.
		TestClient.register();
	}

	/** Opens the detail as the lists (type "0", goods_id) or the scanner (type "1", goods_sn) do. */
	public static YzGoodsInfoTest open(String type, String key, String value, String shopId) {
		// Tests pair type "0" with goods_id and type "1" with goods_sn. They pass shop_id "0" for
		// goods 1, 2, 3 and 999, and "5" or "58" for the B2B T-shirt 15.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzGoodsInfoTest.class);
		intent.putExtra("type", type);
		intent.putExtra(key, value);
		intent.putExtra("shop_id", shopId);
		// setup() runs the activity through create, start and resume, so the screen is up and
		// visible before the wait starts.
		YzGoodsInfoTest activity = Robolectric.buildActivity(YzGoodsInfoTest.class, intent).setup().get();
		// The wait ends on either outcome. An unknown id makes the screen finish, as
		// unknownGoodsToastsAndCloses shows, and a known id fills the name view. Without the
		// isFinishing branch, id 999 would never meet the condition.
		Wait.until(() -> activity.isFinishing() || name(activity).length() > 0);
		return activity;
	}

	/**
	 * This name label is the readiness signal for open, and tests match it by prefix.
	 */
	private static String name(YzGoodsInfoTest activity) {
		return ((TextView) activity.findViewById(R.id.goods_info_name)).getText().toString();
	}

	/**
	 * The View overload serves popups and dialogs, whose views are not in the activity's window.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the activity's whole decor view.
	 */
	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Clicks the view showing this text under root. */
	private static boolean click(View root, String text) {
		// The search is depth-first. A TextView whose text equals the argument is clicked, and
		// performClick's result is returned, so the first match in child order ends the walk.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		// A view that is not a ViewGroup skips the loop. For a group, each child is searched in
		// order and the first true result stops the search.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (click(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		// False means no view under root shows the text, and the colour-switch test turns that
		// into a failed assertion.
		return false;
	}

	private static void logIn() {
		// Uses user zhangwei, whose login rightPasswordSavesTheLoginAndCloses shows is saved once
		// the screen finishes.
		LoginYinzuo login = LoginYinzuoTest.logIn("zhangwei", "123456");
		Wait.until(login::isFinishing);
	}

	@Test
	public void selfOperatedGoodsShowsIsRememberedAndGoesIntoTheCart() {
		// Goods 1 with shop 0 is self-operated. Its cart button has the plain label, and viewing
		// it adds an entry with goods_id 1 to the history that HistoryRequester returns.
		YzGoodsInfoTest activity = open("0", "goods_id", "1", "0");
		assertTrue(name(activity), name(activity).startsWith("华为 Mate 手机"));
		assertEquals("加入购物车", text(activity, R.id.goods_addtocart_t));
		assertTrue(new HistoryRequester(activity).request().contains("\"goods_id\":\"1\""));
		// No login is needed for this cart. The wait ends once the cart badge reads 1, and the
		// badge must then be visible.
		activity.findViewById(R.id.goods_addtocart).performClick();
		Wait.until(() -> "1".equals(text(activity, R.id.market_num_tip)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.market_num_tip).getVisibility());
	}

	@Test
	public void scannedSnBecomesTheGoodsIdOfTheSharedLink() {
		// The scanner path sends only the sn SZ00002. The copied link must still end in id=2, so
		// the sn was resolved to goods 2.
		YzGoodsInfoTest activity = open("1", "goods_sn", "SZ00002", "0");
		assertTrue(name(activity).startsWith("小米 Note 手机"));
		activity.findViewById(R.id.goods_info_share_ll).performClick();
		// getPopupWindow exposes the share popup so its copy-link entry can be clicked. The link
		// lands on the clipboard and a toast confirms it.
		YzGoodsInfoTest.getPopupWindow(activity).getContentView().findViewById(R.id.share_goods_link).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://www.shop.example/goods.php?id=2", clipboard.getText().toString());
		assertEquals("成功复制到剪切板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownGoodsToastsAndCloses() {
		// Id 999 is not in the data, so open returns through its isFinishing branch.
		YzGoodsInfoTest activity = open("0", "goods_id", "999", "0");
		assertTrue(activity.isFinishing());
		assertEquals("该商品不存在或已下架。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void followingNeedsALoginAndThenFlips() {
		YzGoodsInfoTest guest = open("0", "goods_id", "3", "0");
		// As a guest, the follow button toasts and queues the login screen instead of sending a
		// follow.
		guest.findViewById(R.id.goods_collect).performClick();
		assertEquals("请先登录示例商城", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginYinzuo.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		logIn();
		// A new screen is opened after login. Two clicks on the same button must first add and
		// then remove the follow, and each step is confirmed only by its toast, hence the waits.
		YzGoodsInfoTest activity = open("0", "goods_id", "3", "0");
		activity.findViewById(R.id.goods_collect).performClick();
		Wait.until(() -> "添加关注成功。".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.goods_collect).performClick();
		Wait.until(() -> "取消关注成功。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void b2bGoodsSwitchesVariantsCapsTheQuantityAndNeedsALoginForTheCart() {
		// Goods 15 in shop 5 is the B2B T-shirt, which opens as white, size M.
		YzGoodsInfoTest activity = open("0", "goods_id", "15", "5");
		assertTrue(name(activity).startsWith("齐鲁衣坊 纯棉T恤 白色 M"));
		// A guest's cart press on B2B goods only toasts.
		activity.findViewById(R.id.goods_addtocart).performClick();
		assertEquals("请先登录。", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.goods_info_select).performClick();
		View popup = YzGoodsInfoTest.getPopupWindow(activity).getContentView();
		// Picking the colour in the select popup swaps the screen to another variant. The name's
		// colour part changes while size M stays.
		assertTrue(click(popup.findViewById(R.id.goods_info_select_pop_color_single), "黑色"));
		Wait.until(() -> name(activity).startsWith("齐鲁衣坊 纯棉T恤 黑色 M"));
		// Six presses take any starting quantity of 1 or more past 5, yet the count must read 5,
		// so the quantity is capped there.
		for (int i = 0; i < 6; i++) {
			popup.findViewById(R.id.goods_info_select_pop_num_add).performClick();
		}
		assertEquals("5", text(popup, R.id.goods_info_select_pop_num_show));
		popup.findViewById(R.id.goods_info_select_pop_close).performClick();
	}

	@Test
	public void deliveryAreaIsPickedFromTheRegionListsThenTheStockIsAsked() {
		YzGoodsInfoTest activity = open("0", "goods_id", "15", "5");
		activity.findViewById(R.id.goods_info_address_ll).performClick();
		// The area dialog holds three level fields. Each field opens an AlertDialog list of
		// RegionInfo items.
		Dialog area = ShadowDialog.getLatestDialog();
		String[] picked = new String[3];
		int[] ids = { R.id.address_province, R.id.address_city, R.id.address_district };
		for (int level = 0; level < 3; level++) {
			// The alert shown before the click is kept so the wait can tell when the next level's
			// list has appeared.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			area.findViewById(ids[level]).performClick();
			Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
			AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
			// The first region is picked at each level and its name recorded, so the test does not
			// depend on the region data. The field must then show that name.
			picked[level] = ((RegionInfo) list.getListView().getAdapter().getItem(0)).getRegion_name();
			shadowOf(list).clickOnItem(0);
			assertEquals(picked[level], text(area.getWindow().getDecorView(), ids[level]));
		}
		area.findViewById(R.id.confirm_dialog_right).performClick();
		// Confirming joins the three names with single spaces, so province A, city B and district
		// C read "A B C". After that, the stock line gets text and the loading dialog closes.
		assertEquals(picked[0] + " " + picked[1] + " " + picked[2], text(activity, R.id.goods_info_address));
		Wait.until(() -> text(activity, R.id.goods_info_qhzt).length() > 0 && !activity.getLoadingDialog().isShowing());
	}

	@Test
	public void aFollowedShopShowsAsFollowedWhenTheDetailOpensAgain() {
		logIn();
		// While logged in, this clicks follow on shop 5.
		open("0", "goods_id", "15", "5").findViewById(R.id.goods_info_b2bstore).performClick();
		// awaitRequests lets the follow request finish first; otherwise the second screen could
		// read the old state.
		TestBaseApplication.awaitRequests();
		YzGoodsInfoTest again = open("0", "goods_id", "15", "5");
		// The new screen must take the followed state from the server. The click after this flips
		// it back.
		assertEquals("已关注", text(again, R.id.goods_info_b2bstore_text));
		again.findViewById(R.id.goods_info_b2bstore).performClick();
	}

	@Test
	public void storeServiceHomeAndHistoryButtons() {
		YzGoodsInfoTest b2b = open("0", "goods_id", "15", "5");
		// The shop name opens the B2B shop home.
		b2b.findViewById(R.id.goods_info_b2bstore_name).performClick();
		Wait.until(() -> shadowOf(b2b).peekNextStartedActivity() != null);
		Intent shop = shadowOf(b2b).getNextStartedActivity();
		assertEquals(YzB2BHomeActivity.class.getName(), shop.getComponent().getClassName());
		// The screen was opened with the string "5", yet the shop id travels as an int extra.
		assertEquals(5, shop.getIntExtra("shopId", 0));
		YzGoodsInfoTest activity = open("0", "goods_id", "1", "0");
		activity.findViewById(R.id.goods_kefu).performClick();
		// On self-operated goods the service button starts a dial intent for this tel: number.
		assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.goods_history).performClick();
		assertEquals("预留商品浏览历史", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.goods_gohome).performClick();
		// The home button starts the main tabs and also finishes the detail screen.
		assertEquals(YzTabMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
	@Test
	public void picturesDescriptionSpecsAndCommentsOpenTheirPages() {
		YzGoodsInfoTest activity = open("0", "goods_id", "1", "0");
		ViewFlowIncrease flow = (ViewFlowIncrease) activity.findViewById(R.id.viewflow);
		// The flow's adapter builds the first picture view, and its click opens the gallery with
		// the whole goods object as a serializable extra.
		flow.getAdapter().getView(0, null, flow).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsGallery.class.getName(), gallery.getComponent().getClassName());
		assertTrue(gallery.getSerializableExtra("goodsinfo") instanceof GoodsInfomation);
		activity.findViewById(R.id.goods_info_pic).performClick();
		assertEquals("图文详情", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
		activity.findViewById(R.id.goods_info_guige_rl).performClick();
		assertEquals(YzGoodsInfo_Guige.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.goods_info_comment).performClick();
		Intent rank = shadowOf(activity).getNextStartedActivity();
		assertEquals(YzGoodsInfoRank.class.getName(), rank.getComponent().getClassName());
		// Goods 1 has 3 comments, and the count is passed on to the rank screen as total.
		assertEquals(3, rank.getIntExtra("total", 0));
	}

	@Test
	public void followingTheStoreNeedsALoginAndFlipsItsLabel() {
		// Shop 58 is another shop for the same T-shirt. Its following is checked from the
		// unfollowed state.
		YzGoodsInfoTest guest = open("0", "goods_id", "15", "58");
		guest.findViewById(R.id.goods_info_b2bstore).performClick();
		assertEquals("请先登录示例商城", ShadowToast.getTextOfLatestToast());
		logIn();
		YzGoodsInfoTest activity = open("0", "goods_id", "15", "58");
		activity.findViewById(R.id.goods_info_b2bstore).performClick();
		// After login, each click flips the store label between followed and the follow prompt
		// once the reply arrives.
		Wait.until(() -> "已关注".equals(text(activity, R.id.goods_info_b2bstore_text)));
		activity.findViewById(R.id.goods_info_b2bstore).performClick();
		Wait.until(() -> "关注店铺".equals(text(activity, R.id.goods_info_b2bstore_text)));
	}
}

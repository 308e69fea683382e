/*
 * Drives the promotion gift picker under Robolectric against the stub server, one test per kind of
 * promotion. open builds the list the cart would pass from matching entries of the store's
 * cart_actives array and starts the activity with it. check reaches one gift's checkbox inside one
 * promotion block. Each test logs in through CartSession first, then clicks views and polls with
 * Wait until the submission finishes the screen or shows a toast.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.CartInfoActiveList;
import com.seltaza.android.ui.YzCartActiveSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The gift picker: one block per promotion the cart reaches, submitted to shop.cart.active.add. */
@RunWith(RobolectricTestRunner.class)
public class YzCartActiveSelectTest {

	/** Opens the picker with the promotions of the data file with these act ids, as the cart passes them. */
	private static YzCartActiveSelect open(int... actIds) {
		// The envelope copies the errno/error/data shape of a server reply so that Gson fills
		// CartInfoActiveList the same way; data starts as an open empty array.
		StringBuilder json = new StringBuilder("{\"errno\":0,\"error\":\"\",\"data\":[");
		// Matches keep the store's order, not the order of actIds. A repeated id appends the same
		// entry twice, and an id missing from the store adds nothing, so open() with no match
		// yields an empty data array.
		for (JsonElement e : StubServer.store().array("cart_actives")) {
			for (int id : actIds) {
				if (e.getAsJsonObject().get("act_id").getAsInt() == id) {
					// A comma goes in only when the text does not end in the opening bracket, so
					// two matches give "[{...},{...}" with no leading comma.
					json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append(e);
				}
			}
		}
		// The replacement runs over the whole JSON text, values included, so every slash in the
		// copied entries reaches the activity as a bar.
		CartInfoActiveList list = new Gson().fromJson(json.append("]}").toString().replace("/", "|"),
				CartInfoActiveList.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzCartActiveSelect.class);
		intent.putExtra("activeInfo", list);
		// setup() takes the activity through create, start and resume, so its views exist when
		// open returns.
		return Robolectric.buildActivity(YzCartActiveSelect.class, intent).setup().get();
	}

	/**
	 * block indexes the children of cart_active_ll, one per promotion in list order, and item
	 * indexes that block's goods row; an index past the end makes getChildAt return null and the
	 * lookup throw.
	 */
	private static CheckBox check(YzCartActiveSelect activity, int block, int item) {
		ViewGroup goods = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cart_active_ll)).getChildAt(block)
				.findViewById(R.id.active_item_goods_ll);
		return (CheckBox) goods.getChildAt(item).findViewById(R.id.goods_item_check);
	}

	@Test
	public void pickedGiftsGoIntoTheCart() throws Exception {
		// Goods 2 is put into this account's cart before the picker opens, so the gift request
		// that follows runs against a cart that holds goods.
		CartSession.login("zhangwei", "123456");
		CartSession.call("shop.cart.goods.add", "{\"goods_id\":\"2\",\"number\":\"1\",\"space\":\"\",\"parrent\":\"0\",\"type\":\"inc\"}");
		YzCartActiveSelect activity = open(104);
		TextView title = (TextView) activity.findViewById(R.id.active_item_title);
		assertEquals("粮油送好礼 从赠品中选取2个", title.getText().toString());
		// Submitting with nothing checked is answered by a toast, and the screen stays open.
		activity.findViewById(R.id.active_item_btn).performClick();
		assertEquals("请至少选择一个赠品", ShadowToast.getTextOfLatestToast());
		check(activity, 0, 0).setChecked(true);
		check(activity, 0, 1).setChecked(true);
		activity.findViewById(R.id.active_item_btn).performClick();
		// The activity finishes only after a successful submission, so this wait is the sign that
		// the request went through.
		Wait.until(activity::isFinishing);
		assertEquals("赠品添加成功。", ShadowToast.getTextOfLatestToast());
		boolean gift = false;
		// The store keys carts by user id as a string, and "1" is the account logged in above. The
		// loop looks for goods 6 flagged with is_gift 1.
		for (JsonElement row : StubServer.store().object("carts").getAsJsonArray("1")) {
			// && binds tighter than ||, so a row counts only when both the id and the flag match,
			// and once one matches the rest are skipped.
			gift = gift || "6".equals(row.getAsJsonObject().get("goods_id").getAsString())
					&& row.getAsJsonObject().get("is_gift").getAsInt() == 1;
		}
		assertTrue(gift);
	}

	@Test
	public void overMaxUnchecksAndServerRefusalClearsTheChecks() throws Exception {
		CartSession.login("lina2014", "abc123");
		YzCartActiveSelect activity = open(103);
		check(activity, 0, 0).setChecked(true);
		check(activity, 0, 1).setChecked(true);
		// Checking a second gift where the promotion allows one unchecks that box at once and
		// toasts the maximum.
		assertFalse(check(activity, 0, 1).isChecked());
		assertEquals("最多可选择1个", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.active_item_btn).performClick();
		// String.valueOf turns a missing toast into "null", so the poll does not throw before the
		// refusal arrives.
		Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"));
		assertEquals("失败：购物车商品未达到活动要求。", ShadowToast.getTextOfLatestToast());
		// A refusal clears the box that was still checked and leaves the picker open for another
		// choice.
		assertFalse(check(activity, 0, 0).isChecked());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void discountBoxTakesThePromotionAtOnce() throws Exception {
		CartSession.login("wangfang", "wf888888");
		YzCartActiveSelect activity = open(101);
		// A discount promotion shows its rate in the info line and has no gift list; checking its
		// box submits straight away, with no button press.
		assertEquals("立享9.0折", ((TextView) activity.findViewById(R.id.active_item_info)).getText().toString());
		((CheckBox) activity.findViewById(R.id.active_item_check)).setChecked(true);
		Wait.until(activity::isFinishing);
		assertEquals("赠品添加成功。", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Exercises the order confirmation screen OrderConfirm against the stub server. open fills the
 * cart through CartSession.call, reads the cart list back with Gson into the domain classes, and
 * passes the chosen rows to the screen under "goodsList". It then waits until the submit button
 * shows. Option rows such as address, payment, invoice, time, voucher and cards open their panels
 * inside myinfo_view_ll, where choices are made. The tests read the results back from the summary
 * texts, from the total in cart_clearing_text and, after a submit, from the last order in the stub
 * store. view lays out the expandable list first because those option rows live in its header and
 * footer.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.domain.B2BCartActive;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.domain.B2BCartShop;
import com.seltaza.android.domain.B2BCartWc;
import com.seltaza.android.domain.OrderCheckYunEInfo;
import com.seltaza.android.ui.AddressModify;
import com.seltaza.android.ui.MyOrder;
import com.seltaza.android.ui.OrderConfirm;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Order confirmation: the check (shop.cart.zhcheckout), its panels, the submit (shop.cart.zhdone) and the first payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

	/** Puts these goods (id, number) into the cart and opens the confirmation with their rows, as the cart does. */
	private static OrderConfirm open(int... goodsAndNumbers) throws Exception {
		// Arguments come in pairs of goods id then count; an odd length would read past the end of
		// the array.
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < goodsAndNumbers.length; i += 2) {
			// Each pair becomes one shop.cart.goods.add call, with the id and the count both sent
			// as strings.
			CartSession.call("shop.cart.goods.add", "{\"goods_id\":\"" + goodsAndNumbers[i] + "\",\"number\":\""
					+ goodsAndNumbers[i + 1] + "\",\"space\":\"\",\"parrent\":\"0\",\"type\":\"inc\"}");
			ids.add(goodsAndNumbers[i]);
		}
		// Reads the whole cart back from the server, so the rows passed on carry the server's own
		// fields rather than values built here.
		B2BCartWc cart = new Gson().fromJson(CartSession.call("shop.cart.list", "{}"), B2BCartWc.class);
		ArrayList<B2BCartGoods> rows = new ArrayList<B2BCartGoods>();
		for (B2BCartShop shop : cart.getData().getShop()) {
			for (B2BCartActive active : shop.getActives()) {
				for (B2BCartGoods goods : active.getGoods()) {
					// Gift rows and goods not asked for are left out; for example open(9, 1, 7, 1)
					// passes on only the non-gift rows of goods 9 and 7, even if the cart holds
					// others.
					if (goods.getIs_gift() == 0 && ids.contains(goods.getGoods_id())) {
						rows.add(goods);
					}
				}
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirm.class);
		intent.putExtra("goodsList", rows);
		OrderConfirm activity = Robolectric.buildActivity(OrderConfirm.class, intent).setup().get();
		// Returns only once cart_clearing_btn is visible; until then the screen is still waiting
		// on its first check.
		Wait.until(() -> activity.findViewById(R.id.cart_clearing_btn).getVisibility() == View.VISIBLE);
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A view of the screen, the list's header and footer rows included (laid out first, so that they are attached). */
	private static View view(OrderConfirm activity, int id) {
		// Lays out the list on every lookup, so rows that a later reply rebuilt are attached again
		// before they are searched.
		CartSession.layOut(((PullToRefreshExpandableListView) activity.findViewById(R.id.orderconfirm_list)).getRefreshableView());
		return activity.findViewById(id);
	}

	private static String text(OrderConfirm activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	private static double total(OrderConfirm activity) {
		// Strips the "合计：￥" prefix from the total text, so for example "合计：￥12.50" parses to 12.5.
		return Double.parseDouble(text(activity, R.id.cart_clearing_text).replace("合计：￥", ""));
	}

	/** Waits for the next reply of the check that changes the total. */
	private static double newTotal(OrderConfirm activity, double before) {
		// Compares the doubles exactly, so a reply that leaves the total unchanged never ends this
		// wait.
		Wait.until(() -> total(activity) != before);
		return total(activity);
	}

	private static void check(View panel, int groupId, int index) {
		RadioGroup group = (RadioGroup) panel.findViewById(groupId);
		int found = -1;
		// Counts only RadioButton children, so other children of the group don't shift the index;
		// index 1 means the second radio button.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof RadioButton && ++found == index) {
				((RadioButton) group.getChildAt(i)).setChecked(true);
				return;
			}
		}
		// Reached when the group holds fewer radio buttons than index + 1.
		throw new AssertionError("no radio " + index);
	}

	private static double price(int goodsId) {
		// Reads the price from the stub store's goods record, so the expected sums follow the seed
		// data instead of fixed numbers.
		return CartSession.goods(goodsId).get("price").getAsDouble();
	}

	private static View panel(OrderConfirm activity) {
		// One container hosts whichever option panel was opened last, so the same lookups reach
		// different controls after each option row tap.
		return activity.findViewById(R.id.myinfo_view_ll);
	}

	@Test
	public void formIsSubmittedToANewOrderThatStaysUnpaid() throws Exception {
		CartSession.login("zhangwei", "123456");
		OrderConfirm activity = open(9, 1, 7, 1);
		// The expected total is the plain sum of the two prices, with nothing added for delivery.
		double amount = price(9) + price(7);
		assertEquals(amount, total(activity), 0.001);
		assertEquals("张伟  13800000001", text(activity, R.id.orderconfirm_addr_name));
		assertEquals("支付方式：在线支付", text(activity, R.id.orderconfirm_method_paytype));
		// Each option row is tapped, its panel filled and its button pressed, after which the
		// summary line must show the choice.
		view(activity, R.id.orderconfirm_remark_ly).performClick();
		((EditText) panel(activity).findViewById(R.id.remark_edit)).setText("请尽快发货");
		panel(activity).findViewById(R.id.remarks_btn).performClick();
		assertEquals("订单备注：请尽快发货", text(activity, R.id.orderconfirm_remark));
		view(activity, R.id.orderconfirm_invoice_ly).performClick();
		// The second invoice radio needs a company name; pressing the button without one is
		// refused with a toast and the panel stays open for the name.
		check(panel(activity), R.id.radio_group, 1);
		panel(activity).findViewById(R.id.invoice_btn).performClick();
		assertEquals("公司名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) panel(activity).findViewById(R.id.invoice_edit)).setText("星河公司");
		panel(activity).findViewById(R.id.invoice_btn).performClick();
		assertEquals("发票信息：星河公司", text(activity, R.id.orderconfirm_invoice));
		view(activity, R.id.orderconfirm_time_ly).performClick();
		// The time and phone panels take effect on selection alone, with no button press, as the
		// asserts right after show.
		check(panel(activity), R.id.radio_group, 2);
		assertEquals("送货时间：只节假日、双休日送货", text(activity, R.id.orderconfirm_method_time));
		view(activity, R.id.orderconfirm_tel_ly).performClick();
		check(panel(activity), R.id.radio_group, 0);
		assertEquals("送货前电话确认：否", text(activity, R.id.orderconfirm_method_tel));
		view(activity, R.id.orderconfirm_ship_ly).performClick();
		// Only the label of the first delivery option is checked; nothing is chosen in this panel.
		assertEquals("快递", ((RadioButton) ((RadioGroup) panel(activity).findViewById(R.id.radio_group)).getChildAt(0)).getText().toString());
		activity.findViewById(R.id.cart_clearing_btn).performClick();
		Wait.until(() -> "订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A submit appends the new order to the store's orders array, so its last element is the
		// order just made.
		JsonObject order = StubServer.store().array("orders").get(StubServer.store().array("orders").size() - 1).getAsJsonObject();
		assertEquals("请尽快发货", order.get("remarks").getAsString());
		assertEquals("星河公司", order.get("invoice_title").getAsString());
		assertEquals("只节假日、双休日送货", order.get("best_time").getAsString());
		assertEquals(amount, order.get("order_amount").getAsDouble(), 0.001);
		// After the submit a pay dialog opens; paying fails here, and the screen finishes and
		// starts MyOrder on tab 1.
		CartSession.press("立即支付");
		Wait.until(activity::isFinishing);
		assertEquals("订单支付失败！", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyOrder.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("frag", 0));
		assertEquals(0, order.get("pay_status").getAsInt());
	}

	@Test
	public void voucherYunECardAndGiftCardLowerTheAmount() throws Exception {
		CartSession.login("zhangwei", "123456");
		OrderConfirm activity = open(2, 1);
		double start = total(activity);
		view(activity, R.id.orderconfirm_voncher_ly).performClick();
		// The first voucher radio's text is its name, which is then used to look up its money in
		// the stub store.
		String voucherName = ((RadioButton) ((RadioGroup) panel(activity).findViewById(R.id.rg_usevoucher)).getChildAt(0))
				.getText().toString();
		double voucher = StubServer.store().find("vouchers", "name", voucherName).get("money").getAsDouble();
		check(panel(activity), R.id.rg_usevoucher, 0);
		// Choosing a voucher triggers a new check, after which the total must have dropped by
		// exactly the voucher's money.
		double afterVoucher = newTotal(activity, start);
		assertEquals(start - voucher, afterVoucher, 0.001);
		assertEquals("使用优惠券：您已使用优惠券优惠" + voucher + "元", text(activity, R.id.orderconfirm_coupon_check));
		view(activity, R.id.orderconfirm_yun_e_ly).performClick();
		ListView cards = (ListView) activity.findViewById(R.id.yune_list);
		// The first card's balance; it can cover at most what is still owed, hence the min: a
		// balance of 50 against 30 owed leaves 0.
		double yunE = ((OrderCheckYunEInfo) cards.getAdapter().getItem(0)).getMoney();
		cards.performItemClick(null, 0, 0);
		activity.findViewById(R.id.yune_bottom_rl).performClick();
		double afterYunE = newTotal(activity, afterVoucher);
		assertEquals(afterVoucher - Math.min(yunE, afterVoucher), afterYunE, 0.001);
		view(activity, R.id.orderconfirm_card_ly).performClick();
		EditText card = (EditText) panel(activity).findViewById(R.id.card_edit);
		// Gift card amounts are answered at once, with no wait: 0 is refused as incorrect and
		// 99999 as more than can be used, while 20 is accepted and comes off the total.
		card.setText("0");
		panel(activity).findViewById(R.id.card_btn).performClick();
		assertEquals("您填写的金额不正确", ShadowToast.getTextOfLatestToast());
		card.setText("99999");
		panel(activity).findViewById(R.id.card_btn).performClick();
		assertEquals("您填写的金额大于可使用金额", ShadowToast.getTextOfLatestToast());
		card.setText("20");
		panel(activity).findViewById(R.id.card_btn).performClick();
		assertEquals(afterYunE - 20, newTotal(activity, afterYunE), 0.001);
	}

	@Test
	public void aGiftCardKeepsTheChosenDeliveryTimeAndInvoice() throws Exception {
		CartSession.login("zhangwei", "123456");
		OrderConfirm activity = open(9, 1);
		view(activity, R.id.orderconfirm_invoice_ly).performClick();
		// Sets the invoice and delivery time before a gift card is applied, since the card's
		// re-check must leave both choices in place.
		check(panel(activity), R.id.radio_group, 1);
		((EditText) panel(activity).findViewById(R.id.invoice_edit)).setText("星河公司");
		panel(activity).findViewById(R.id.invoice_btn).performClick();
		view(activity, R.id.orderconfirm_time_ly).performClick();
		check(panel(activity), R.id.radio_group, 2);
		double before = total(activity);
		view(activity, R.id.orderconfirm_card_ly).performClick();
		((EditText) panel(activity).findViewById(R.id.card_edit)).setText("1");
		panel(activity).findViewById(R.id.card_btn).performClick();
		// Waits only for the check reply the card triggers; the new total itself is not needed.
		newTotal(activity, before);
		assertEquals("送货时间：只节假日、双休日送货", text(activity, R.id.orderconfirm_method_time));
		assertEquals("发票信息：星河公司", text(activity, R.id.orderconfirm_invoice));
		activity.findViewById(R.id.cart_clearing_btn).performClick();
		Wait.until(() -> "订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject order = StubServer.store().array("orders").get(StubServer.store().array("orders").size() - 1).getAsJsonObject();
		// The stored order keeps the chosen delivery time as well as the screen.
		assertEquals("只节假日、双休日送货", order.get("best_time").getAsString());
	}

	@Test
	public void goodsThatDontShipToTheAddressAreShownButNotOrdered() throws Exception {
		CartSession.login("zhangwei", "123456");
		// Gives goods 12 an areas list holding only "16", so the check refuses to ship it to this
		// user's addresses and names it in a dialog.
		JsonArray shandongOnly = new JsonArray();
		shandongOnly.add("16");
		CartSession.goods(12).add("areas", shandongOnly);
		String refusal = "以下商品无法配送到该地址：" + CartSession.goods(12).get("goods_name").getAsString();
		OrderConfirm activity = open(12, 1);
		// The message is read from the root view of the latest dialog, the one holding
		// confirm_dialog_message.
		assertEquals(refusal, text(ShadowDialog.getLatestDialog()
				.findViewById(R.id.confirm_dialog_message).getRootView(), R.id.confirm_dialog_message));
		CartSession.press("确定");
		// The goods stay listed and priced; the expected total adds 10 when the price is under 99,
		// so 80 becomes 90 while 120 stays 120.
		assertEquals(price(12) < 99 ? price(12) + 10 : price(12), total(activity), 0.001);
		activity.findViewById(R.id.cart_clearing_btn).performClick();
		// String.valueOf turns a null toast text into "null" so startsWith can run before any
		// toast exists.
		Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"));
		assertEquals("失败：" + refusal, ShadowToast.getTextOfLatestToast());
		view(activity, R.id.orderconfirm_addr_ly).performClick();
		ListView addresses = (ListView) activity.findViewById(R.id.address_list);
		// The address panel is expected to list two addresses for this user.
		Wait.until(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
		// The panel's bottom row must start AddressModify with type 0.
		activity.findViewById(R.id.address_bottom_rl).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddressModify.class.getName(), add.getComponent().getClassName());
		assertEquals(0, add.getIntExtra("type", -1));
		view(activity, R.id.orderconfirm_addr_ly).performClick();
		Wait.until(() -> ((ListView) activity.findViewById(R.id.address_list)).getAdapter() != null);
		ListView again = (ListView) activity.findViewById(R.id.address_list);
		String before = text(activity, R.id.orderconfirm_addr_name);
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Picks the second address in the list.
		again.performItemClick(null, 1, 1);
		// the goods ship to neither address: the check refuses the other one and the order keeps the first
		Wait.until(() -> ShadowDialog.getShownDialogs().size() > dialogs && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message) != null);
		// Once the refusal dialog is up, the address shown must still be the one shown before.
		assertEquals(before, text(activity, R.id.orderconfirm_addr_name));
	}

	@Test
	public void cashOnDeliveryLeavesPartOfTheOrderToPayOnDelivery() throws Exception {
		CartSession.login("zhangwei", "123456");
		OrderConfirm activity = open(11, 1, 7, 1);
		view(activity, R.id.orderconfirm_paytype_ly).performClick();
		// With goods 11 and 7 in the order, the cash-on-delivery option shows and counts one goods
		// that supports it.
		assertEquals(View.VISIBLE, panel(activity).findViewById(R.id.radio_hdfk).getVisibility());
		assertEquals("以下1件商品支持货到付款", text(panel(activity), R.id.tv_hdfk_num));
		((RadioButton) panel(activity).findViewById(R.id.radio_hdfk)).setChecked(true);
		Wait.until(() -> "支付方式：货到付款".equals(text(activity, R.id.orderconfirm_method_paytype)));
		activity.findViewById(R.id.cart_clearing_btn).performClick();
		Wait.until(() -> "订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The pay dialog after the submit shows the part due on delivery, goods 11's price, to two
		// decimals, so 59.9 would read "其中货到付款￥59.90".
		assertEquals(String.format("其中货到付款￥%.2f", price(11)), text(ShadowDialog.getLatestDialog().findViewById(R.id.pay_group).getRootView(),
				R.id.tv_hdfkhint));
		// Cancelling the pay dialog still starts MyOrder and finishes this screen.
		CartSession.press("取消");
		assertEquals(MyOrder.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noAddressBlocksTheSubmitAndAFailedCheckCloses() throws Exception {
		CartSession.login("wangfang", "wf888888");
		OrderConfirm activity = open(2, 1);
		// This user has no address, so the add-address button shows and the submit is refused with
		// a toast.
		assertEquals(View.VISIBLE, view(activity, R.id.orderconfirm_addr_btn).getVisibility());
		activity.findViewById(R.id.cart_clearing_btn).performClick();
		assertEquals("您还没有选择收货地址。", ShadowToast.getTextOfLatestToast());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirm.class);
		intent.putExtra("goodsList", new ArrayList<B2BCartGoods>());
		// A screen opened with an empty goodsList, whose failed check shows a refusal dialog that
		// closes the screen when it is answered.
		OrderConfirm empty = Robolectric.buildActivity(OrderConfirm.class, intent).setup().get();
		// The refusal dialog, not the progress dialog that shows first.
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_left) != null);
		CartSession.press("确定");
		assertTrue(empty.isFinishing());
	}
}

/*
 * Drives the address screens under Robolectric against the stub server: AddressManager lists a
 * user's addresses, makes one the default and deletes them, and AddressModify checks and saves the
 * add/edit form with its province, city and district picker. Each test first calls
 * AccountLogin.logIn, then reads either the rendered rows, through Screens helpers that skip the
 * list's header row, or the server's stored rows through address(). New addresses reach the list
 * through receiveResult, which feeds an editor result back to AddressManager without running the
 * editor.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.ui.AddressManager;
import com.seltaza.android.ui.AddressModify;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Addresses: the list, the default, delete, and the add / edit form with its region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * JUnit applies this rule around every test method, and it only accepts it as a public field.
	 */
	@Rule
	public final ServerData data = new ServerData();

	/**
	 * Builds AddressManager through setup() with "addflag" as a string extra; the tests pass "0"
	 * for plain listing and "1" in the test where tapping a row makes it the default.
	 */
	private static AddressManager manager(String flag) {
		Intent intent = new Intent().putExtra("addflag", flag);
		return Robolectric.buildActivity(AddressManager.class, intent).setup().get();
	}

	/**
	 * Finds the row in the stub server's "addresses" collection whose "address_id" matches; the
	 * delete test expects null once that row is gone.
	 */
	private static JsonObject address(String id) {
		return StubServer.store().find("addresses", "address_id", id);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheAddressesAndOpensTheEditor() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		AddressManager activity = manager("0");
		ListView list = Screens.list(activity, R.id.address_list);
		Screens.waitForRows(list, 2);
		// rowText counts data rows, so 0 is the first address below the pull header; the name view
		// joins consignee and mobile with two spaces.
		assertEquals("张伟  13800000001", Screens.rowText(list, 0, R.id.address_item_name));
		assertEquals("上海 上海市 浦东新区 世纪大道100号", Screens.rowText(list, 0, R.id.address_item_addr));
		activity.findViewById(R.id.title_bar_right).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddressModify.class.getName(), add.getComponent().getClassName());
		// The title bar's right button starts the editor with "type" 0; the default of -1 makes a
		// missing extra fail the check.
		assertEquals(0, add.getIntExtra("type", -1));
		AddressInfo added = new AddressInfo("99", "新地址", "", 1, "中国", 2, "上海", 5, "上海市", 10, "黄浦区", "200001", "",
				"13800000009", "南京东路9号", "", 0, 0, 0);
		// Returns the new AddressInfo as if the editor had finished with RESULT_OK, so the list
		// must add it and grow from 2 to 3 data rows.
		shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("addr_info", added));
		Screens.waitForRows(list, 3);
	}

	@Test
	public void choosingAnAddressMakesItTheDefault() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		AddressManager activity = manager("1");
		ListView list = Screens.list(activity, R.id.address_list);
		Screens.waitForRows(list, 2);
		// Adapter position 2 is the second data row, because position 0 is the pull header; the
		// test expects this row to be address 2.
		list.performItemClick(null, 2, 2);
		Wait.until(() -> address("2").get("often").getAsInt() == 1);
		// The old default, address 1, must be cleared, so only one address keeps "often" at 1.
		assertEquals(0, address("1").get("often").getAsInt());
		// Rebuilds row view 2 on each check, because the default marker shows only after the list
		// redraws with the server's reply.
		Wait.until(() -> list.getAdapter().getView(2, null, list).findViewById(R.id.address_item_default)
				.getVisibility() == View.VISIBLE);
	}

	@Test
	public void deletingTheOnlyAddressShowsTheEmptyHint() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		AddressManager activity = manager("0");
		ListView list = Screens.list(activity, R.id.address_list);
		Screens.waitForRows(list, 1);
		// getView(1) is the first data row; its delete button asks for confirmation, which
		// Screens.confirm accepts.
		list.getAdapter().getView(1, null, list).findViewById(R.id.address_item_delete).performClick();
		Screens.confirm();
		Wait.until(() -> activity.findViewById(R.id.address_empty_ly).getVisibility() == View.VISIBLE);
		assertEquals(null, address("3"));
	}

	@Test
	public void firstAddressOfAUserWithNoneIsListed() throws Exception {
		AccountLogin.logIn("wangfang", "wf888888");
		AddressManager activity = manager("0");
		// wangfang starts with no addresses, so the empty layout shows before any row exists.
		Wait.until(() -> activity.findViewById(R.id.address_empty_ly).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.title_bar_right).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		AddressInfo added = new AddressInfo("99", "王芳", "", 1, "中国", 2, "上海", 5, "上海市", 10, "黄浦区", "200001", "",
				"13700000003", "南京东路1号", "", 0, 0, 0);
		shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("addr_info", added));
		ListView list = Screens.list(activity, R.id.address_list);
		Screens.waitForRows(list, 1);
		// Once the first address is added, the empty hint must be hidden again.
		assertEquals(View.GONE, activity.findViewById(R.id.address_empty_ly).getVisibility());
		assertEquals("王芳  13700000003", Screens.rowText(list, 0, R.id.address_item_name));
	}

	/** Taps row index in the region list that the reply opens after before. */
	private static void choose(AlertDialog before, int index) {
		// The list dialog opens only after the region reply, so this waits for a different latest
		// alert dialog than before; passing null waits for the first one.
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
	}

	@Test
	public void newAddressNeedsEveryFieldAndARegion() throws Exception {
		AccountLogin.logIn("wangfang", "wf888888");
		AddressModify activity = Robolectric.buildActivity(AddressModify.class, new Intent().putExtra("type", 0))
				.setup().get();
		activity.findViewById(R.id.address_add_btn).performClick();
		// Saving with every field empty only shows this toast and does not save.
		assertEquals("信息少了会收不到包裹哦!", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.address_name, "王芳");
		type(activity, R.id.address_mobile, "13700000003");
		type(activity, R.id.address_detail, "南京东路1号");
		type(activity, R.id.address_zipcode, "200001");
		activity.findViewById(R.id.address_addr).performClick();
		Dialog region = ShadowDialog.getLatestDialog();
		region.findViewById(R.id.address_city).performClick();
		// The city button refuses to open until a province is chosen.
		assertEquals("请先选择省份。", ShadowToast.getTextOfLatestToast());
		region.findViewById(R.id.address_province).performClick();
		// Each choose call passes the previous list dialog, so it waits for the next level:
		// province row 0, then city row 0, then district row 1, which this test expects to be 黄浦区.
		choose(null, 0);
		AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
		region.findViewById(R.id.address_city).performClick();
		choose(provinces, 0);
		AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
		region.findViewById(R.id.address_district).performClick();
		choose(cities, 1);
		region.findViewById(R.id.confirm_dialog_right).performClick();
		// Confirming writes the three chosen names, joined by single spaces, into the form's
		// address field.
		assertEquals("上海 上海市 黄浦区", text(activity.getWindow().getDecorView(), R.id.address_addr));

		activity.findViewById(R.id.address_add_btn).performClick();
		// isFinishing turns true only after the save reply closes the editor, so the test polls it
		// before reading the result.
		Wait.until(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		AddressInfo saved = (AddressInfo) shadowOf(activity).getResultIntent().getSerializableExtra("addr_info");
		assertEquals("黄浦区", saved.getDistrictname());
		// The saved row is found by the id the editor returned, and it must belong to user 3, whom
		// this test takes to be wangfang.
		assertEquals("3", Integer.toString(address(saved.getAddress_id()).get("user_id").getAsInt()));
	}

	@Test
	public void editedAddressIsSavedAndReturned() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		AddressManager list = manager("0");
		ListView rows = Screens.list(list, R.id.address_list);
		Screens.waitForRows(rows, 2);
		// The row is checked and the editor opened through these calls instead of a tap; the
		// started intent is then run by hand, so the form is filled from it.
		list.setCheckedPosition(1);
		list.openAddressEditor(1);
		Intent edit = shadowOf(list).getNextStartedActivity();
		AddressModify activity = Robolectric.buildActivity(AddressModify.class, edit).setup().get();
		assertEquals("张丽", ((EditText) activity.findViewById(R.id.address_name)).getText().toString());
		type(activity, R.id.address_name, "张小丽");
		activity.findViewById(R.id.address_add_btn).performClick();
		Wait.until(activity::isFinishing);
		// Saving an edit updates address 2 in the store instead of adding a row, and the returned
		// AddressInfo carries the same change.
		assertEquals("张小丽", address("2").get("consignee").getAsString());
		AddressInfo saved = (AddressInfo) shadowOf(activity).getResultIntent().getSerializableExtra("addr_info");
		assertEquals("张小丽", saved.getConsignee());
	}
}

/*
 * Exercises the MyInfomation profile screen for three accounts: fields filled from the login, a
 * nickname edit that reaches the server and shared preferences, rejected edits, the birthday date
 * picker and the province-and-city picker. open logs in before building the activity, so each
 * screen shows the account just logged in. Server effects are checked in the stub server store.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.MyInfomation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The profile screen: shown from the stored login, fields edited on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyInfomationTest {

	@Rule
	public final ServerData data = new ServerData();

	/**
	 * The login comes first because the screen reads the stored login when it is set up.
	 */
	private static MyInfomation open(String user, String pass) throws Exception {
		AccountLogin.logIn(user, pass);
		return Robolectric.buildActivity(MyInfomation.class).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheStoredProfile() throws Exception {
		MyInfomation vip = open("zhangwei", "123456");
		assertEquals("VIP会员", text(vip.getWindow().getDecorView(), R.id.user_info_vip_name));
		assertEquals("积分：1280", text(vip.getWindow().getDecorView(), R.id.user_info_points_text));
		assertEquals("昵称：阿伟", text(vip.getWindow().getDecorView(), R.id.user_info_nickname_t));
		// A second open in the same test replaces the login: wangfang shows ordinary membership, a
		// withheld sex, and a visible QQ row.
		MyInfomation plain = open("wangfang", "wf888888");
		View root = plain.getWindow().getDecorView();
		assertEquals("普通会员", text(root, R.id.user_info_vip_name));
		assertEquals("性别：保密", text(root, R.id.user_info_sex_t));
		assertEquals(View.VISIBLE, root.findViewById(R.id.user_info_qq).getVisibility());
	}

	@Test
	public void editedNicknameIsSavedOnTheServerAndShown() throws Exception {
		MyInfomation activity = open("lina2014", "abc123");
		// The nickname row opens its editor, and the bottom button submits whichever field is
		// open.
		activity.findViewById(R.id.user_info_nickname_ll).performClick();
		((EditText) activity.findViewById(R.id.nick_edit)).setText("小娜");
		activity.findViewById(R.id.myinfo_bottom_rl).performClick();
		Wait.until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("昵称：小娜", text(activity.getWindow().getDecorView(), R.id.user_info_nickname_t));
		// The new nickname must reach three places: the label, the YinzuoUser preferences and user
		// 2's row on the server.
		assertEquals("小娜", activity.getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).getString("nick_name", ""));
		assertEquals("小娜", StubServer.store().find("users", "user_id", "2").get("user_nick").getAsString());
	}

	@Test
	public void editErrorsAreToldAndChangeNothing() throws Exception {
		MyInfomation activity = open("zhangwei", "123456");
		activity.findViewById(R.id.user_info_nickname_ll).performClick();
		((EditText) activity.findViewById(R.id.nick_edit)).setText("");
		activity.findViewById(R.id.myinfo_bottom_rl).performClick();
		// An empty nickname is refused with this toast before any reply is awaited.
		assertEquals("昵称不能为空哦", ShadowToast.getTextOfLatestToast());
		assertNull(BaseNoTitleActivity.getRequestMethod(activity));

		activity.findViewById(R.id.user_info_pwd_ll).performClick();
		((EditText) activity.findViewById(R.id.pwd1_edit)).setText("nottheone");
		((EditText) activity.findViewById(R.id.pwd2_edit)).setText("654321");
		((EditText) activity.findViewById(R.id.pwd3_edit)).setText("654321");
		activity.findViewById(R.id.myinfo_bottom_rl).performClick();
		// The wrong old password is refused only in the reply, so the test waits for a toast
		// starting with 失败 and then checks its full text.
		Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("失败"));
		assertEquals("失败:原密码不正确。", ShadowToast.getTextOfLatestToast());
		// User 1's stored password is unchanged after the refusal.
		assertEquals("123456", StubServer.store().find("users", "user_id", "1").get("pass").getAsString());
	}

	@Test
	public void birthdayPickerFillsTheField() throws Exception {
		MyInfomation activity = open("zhangwei", "123456");
		activity.findViewById(R.id.user_info_birthday_ll).performClick();
		activity.findViewById(R.id.birthday_edit).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		DatePicker date = (DatePicker) picker.findViewById(R.id.time_picker_date);
		assertEquals(1988, date.getYear());
		// DatePicker months are zero-based, so updateDate(1990, 0, 2) is shown as 1990-01-02 once
		// confirmed.
		date.updateDate(1990, 0, 2);
		picker.findViewById(R.id.confirm_dialog_right).performClick();
		assertEquals("1990-01-02", text(activity.getWindow().getDecorView(), R.id.birthday_edit));
	}

	/** Taps row index in the latest single-choice list, once the region reply has opened it. */
	private static void choose(AlertDialog before, int index) {
		// Passing null waits for the first list dialog; passing the earlier dialog waits for the
		// next level's, which opens after its own reply.
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		list.getListView().performItemClick(null, index, index);
	}

	@Test
	public void regionPickerNarrowsProvinceToCity() throws Exception {
		MyInfomation activity = open("zhangwei", "123456");
		activity.findViewById(R.id.user_info_addr_ll).performClick();
		activity.findViewById(R.id.city_edit).performClick();
		Dialog region = ShadowDialog.getLatestDialog();
		region.findViewById(R.id.address_province).performClick();
		// Province row 1 is 江苏 in the stub data, and city row 1 under it is 苏州市.
		choose(null, 1);
		assertEquals("江苏", text(region.getWindow().getDecorView(), R.id.address_province));
		AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
		region.findViewById(R.id.address_city).performClick();
		choose(provinces, 1);
		assertEquals("苏州市", text(region.getWindow().getDecorView(), R.id.address_city));
		// Confirming joins province and city with one space into the city field.
		region.findViewById(R.id.confirm_dialog_right).performClick();
		assertEquals("江苏 苏州市", text(activity.getWindow().getDecorView(), R.id.city_edit));
	}
}

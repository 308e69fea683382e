/*
 * Tests the profile screen MyYinzuo against a client registered before each test. A login goes
 * through LoginYinzuoTest.logIn and waits for the login screen to finish; the profile's own
 * request is then awaited with YzHomeBateTest.reply before its views are read. The tests cover the
 * greeting and counts of a logged-in user, hiding the voucher icon after logging out from the
 * settings screen, falling back to the logged-out view when saved login data names a session the
 * server rejects, and where each entry leads while logged out, down to decoding the download QR
 * code.
 */
package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.ui.LoginYinzuoTest;
import com.seltaza.android.ui.MySettings;
import com.seltaza.android.ui.MyYinzuo;
import com.seltaza.android.ui.YzSpecialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommonUtils;

/** The profile tab: the logged-in user and counts, logging out, and the entries that ask for a login. */
@RunWith(RobolectricTestRunner.class)
public class MyYinzuoTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * The title bar holds either a greeting for a logged-in user or the plain my_yinzuo title,
	 * which is how the tests tell the two states apart.
	 */
	private static String title(MyYinzuo hub) {
		return hub.getTitleText().getText().toString();
	}

	@Test
	public void loggedInShowsTheUserAndCounts() {
		LoginYinzuo login = LoginYinzuoTest.logIn("zhangwei", "123456");
		Wait.until(login::isFinishing);
		MyYinzuo hub = Robolectric.buildActivity(MyYinzuo.class).setup().get();
		YzHomeBateTest.reply(hub);
		// The expected greeting comes from the same CommonUtils.getGreeting call, so the check
		// holds at any time of day.
		assertEquals(CommonUtils.getGreeting() + "！阿伟", title(hub));
		assertEquals("VIP会员", ((TextView) hub.findViewById(R.id.user_info_vip_name)).getText().toString());
		assertEquals(View.VISIBLE, hub.findViewById(R.id.user_info_islogin_ly).getVisibility());
		// contains rather than equals, so only the points value itself is pinned and not the text
		// around it.
		assertTrue(((TextView) hub.findViewById(R.id.user_info_points_text)).getText().toString().contains("1280"));
	}

	@Test
	public void loggingOutHidesTheVoucherBadge() {
		LoginYinzuo login = LoginYinzuoTest.logIn("zhangwei", "123456");
		Wait.until(login::isFinishing);
		// The controller is kept, not just the activity, so the same instance can be paused and
		// resumed around the logout.
		ActivityController<MyYinzuo> hub = Robolectric.buildActivity(MyYinzuo.class).setup();
		YzHomeBateTest.reply(hub.get());
		View vouchers = hub.get().findViewById(R.id.user_info_points_icon);
		assertEquals(View.VISIBLE, vouchers.getVisibility());
		// Paused as it would be with the settings screen opened on top.
		hub.pause();
		MySettings settings = Robolectric.buildActivity(MySettings.class).setup().get();
		settings.findViewById(R.id.yz_setting_loginout).performClick();
		// Logging out asks for confirmation; the right-hand dialog button confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right).performClick();
		Wait.until(settings::isFinishing);
		// Resuming the same instance must hide the very view looked up before the logout, so the
		// screen has to update its state on resume.
		hub.resume();
		assertEquals(View.GONE, vouchers.getVisibility());
	}

	@Test
	public void loginTheServerDoesNotKnowIsDropped() {
		// Writes a logged-in state straight into the YinzuoUser preferences without any server
		// login; commit makes it visible before the screen starts and reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true).putInt("user_id", 1).putString("user_name", "zhangwei").commit();
		MyYinzuo hub = Robolectric.buildActivity(MyYinzuo.class).setup().get();
		YzHomeBateTest.reply(hub);
		// Once the reply has arrived, the screen is back to the plain title and the logged-out
		// layout.
		assertEquals(hub.getString(R.string.my_yinzuo), title(hub));
		assertEquals(View.VISIBLE, hub.findViewById(R.id.user_info_unlogin_ly).getVisibility());
	}

	@Test
	public void loggedOutEntriesAskForALogin() throws Exception {
		MyYinzuo hub = Robolectric.buildActivity(MyYinzuo.class).setup().get();
		assertEquals(hub.getString(R.string.my_yinzuo), title(hub));
		assertEquals(View.GONE, hub.findViewById(R.id.user_info_top5_one_tips).getVisibility());

		// The address entry needs a user: it shows a toast and starts LoginYinzuo instead.
		hub.findViewById(R.id.user_info_address).performClick();
		assertEquals("请先登录。", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginYinzuo.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		// The special service entry and the title bar's settings button open without a login.
		hub.findViewById(R.id.user_info_inzone).performClick();
		assertEquals(YzSpecialService.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.title_bar_right).performClick();
		assertEquals(MySettings.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		// The download entry shows the app's download page as a QR code.
		hub.findViewById(R.id.user_info_download).performClick();
		ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.share_qr);
		Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		// getPixels fills this array row by row with a stride of the bitmap width, the ARGB layout
		// RGBLuminanceSource reads.
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
		// decode throws if no code is found, failing the test.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		assertEquals(hub.getString(R.string.tabs_app_download_url), text);
	}

}

/*
 * Drives the voucher list screen with shop 58's vouchers, taken from the stub server's market data
 * and passed as the "MORE_VOUCHER" extra the shop home uses. The test checks the row count and the
 * third row's sold-out label, then claims by row clicks. While logged out, a click gives a login
 * toast and starts the login screen. After logging in, claiming the first voucher succeeds and
 * claiming the third reports that it is sold out.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import java.io.Serializable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** All vouchers of shop 58, as its home passes them. */
@RunWith(RobolectricTestRunner.class)
public class B2BMoreVoucherActivityTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void listsAndClaimsVouchers() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BMoreVoucherActivity.class)
				.putExtra("MORE_VOUCHER", (Serializable) B2BTests.marketInfo(58).getData().getVoucher());
		B2BMoreVoucherActivity activity = Robolectric.buildActivity(B2BMoreVoucherActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.more_voucher_list);
		assertEquals(3, list.getAdapter().getCount());
		TextView state = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.b2b_voucher_state);
		assertEquals("已领完", state.getText().toString());

		// This click is made before any login, so the screen answers with the login toast and
		// starts the login screen instead of claiming.
		list.performItemClick(null, 0, 0);
		assertEquals("请先登录示例商城", ShadowToast.getTextOfLatestToast());
		started(activity, "com.seltaza.android.ui.LoginYinzuo");
		B2BTests.logIn("lina2014", "abc123");
		list.performItemClick(null, 0, 0);
		// The claim goes to the stub server and its toast comes later, so the test polls for the
		// toast rather than asserting at once.
		Wait.until(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
		list.performItemClick(null, 2, 0);
		Wait.until(() -> "优惠券已领完。".equals(ShadowToast.getTextOfLatestToast()));
	}
}

/*
 * Checks that the bank pay page follows the web view's history for its back and forward buttons
 * and for the Back key. A PayInfoCmbList parsed from a literal reply is passed with pay_id 0. The
 * Robolectric shadow stands in for the page's history, and the page-finished callback is fired by
 * hand so the activity redraws its buttons.
 */
package com.seltaza.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.seltaza.android.R;
import com.seltaza.android.domain.PayInfoCmbList;
import com.seltaza.android.ui.YzPayWebView;
import com.seltaza.android.widget.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The bank pay page: the form goes to the bank's page, whose history drives back/forward and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class YzPayWebViewTest {

	@Test
	public void historyDrivesTheNavigation() {
		// The form fields, with action pointing at the stub server on the local host, are what the
		// activity posts to the bank page.
		PayInfoCmbList info = new Gson().fromJson("{\"errno\":0,\"error\":\"\",\"data\":{\"MfcISAPICommand\":\"PrePayC2\","
				+ "\"BranchID\":\"0531\",\"CoNo\":\"000123\",\"BillNo\":\"0000012\",\"Date\":\"20261216\",\"Amount\":12.5,"
				+ "\"MerchantUrl\":\"\",\"MerchantPara\":\"\",\"action\":\"http://127.0.0.1:18765/pay/cmb\"}}",
				PayInfoCmbList.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzPayWebView.class);
		intent.putExtra("pay_id", 0);
		intent.putExtra("payInfo", info);
		YzPayWebView activity = Robolectric.buildActivity(YzPayWebView.class, intent).setup().get();
		ProgressWebView web = (ProgressWebView) activity.findViewById(R.id.pay_web);
		ShadowWebView shadow = shadowOf(web);
		// The shadow web view loads nothing, so history is faked with this flag before the
		// activity reads it.
		shadow.setCanGoBack(true);
		// The client's onPageFinished is called directly; this is the point where the activity
		// checks canGoBack and canGoForward and sets its buttons.
		shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1:18765/pay/cmb");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.web_back).getVisibility());
		// The forward flag was never set and stays false, so the forward button is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.web_forward).getVisibility());
		// With history present, Back calls goBack once on the web view instead of closing the
		// page.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadow.setCanGoBack(false);
		// Once there is no history, the same key finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}

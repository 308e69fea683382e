/*
 * Checks that the market notice screen writes the description and the notice from its "info" extra
 * into two web views, and that a market with no description falls back to a placeholder page. Each
 * test registers the client first, because marketInfo asks the stub server for the market data
 * with that client's keys.
 */
package com.seltaza.android.b2b;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A market's notice tab: description and notice as pages; none gives "暂无". */
@RunWith(RobolectricTestRunner.class)
public class B2BItemNoticeTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * Answers the HTML string last passed to loadDataWithBaseURL on the web view with this id,
	 * read through the view's Robolectric shadow.
	 */
	private String page(B2BItemNotice activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void showsDescriptionAndNotice() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BItemNotice.class)
				.putExtra("info", B2BTests.marketInfo(6));
		B2BItemNotice activity = Robolectric.buildActivity(B2BItemNotice.class, intent).setup().get();
		assertTrue(page(activity, R.id.shop_describe_id).contains("<p>产地直采，新鲜到家。</p>"));
		assertTrue(page(activity, R.id.shop_gonggao_id).contains("<p>每日早八点到晚十点配送。</p>"));

		// The same intent is reused with only its "info" extra replaced by market 20's data, which
		// has no description, so a new activity built from it shows the placeholder body instead.
		intent.putExtra("info", B2BTests.marketInfo(20));
		activity = Robolectric.buildActivity(B2BItemNotice.class, intent).setup().get();
		assertTrue(page(activity, R.id.shop_describe_id).contains("<body>暂无</body>"));
	}
}

/*
 * Tests YzMarketNew, the nearby-markets list. After the client is registered and the activity is
 * built, the test waits for market info. It then checks that the list holds three market rows
 * below its headers, and reads the name, distance and tags of the first row. Finally, a click on
 * the second row must open YzB2BTabHome with a shopId extra.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Markets nearby (YzMarketNew): the location stand-in's fix, then "shop.b2b.list". */
@RunWith(RobolectricTestRunner.class)
public class YzMarketNewTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void listsTheMarketsNearestFirstAndOpensOne() {
		YzMarketNew market = Robolectric.buildActivity(YzMarketNew.class).setup().get();
		// A non-null market info marks the end of loading, so the adapter read below is filled.
		Wait.until(() -> YzMarketNew.getMarketInfo(market) != null);
		ListView list = YzMarketNew.getListView(market).getRefreshableView();
		// Header rows: the pull indicator and the banner image.
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// Position getHeaderViewsCount() is the first market, after the header rows.
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("星河超市人民广场店", ((TextView) first.findViewById(R.id.market_shop_name)).getText().toString());
		assertEquals("0.4km", ((TextView) first.findViewById(R.id.market_shop_juli)).getText().toString());
		assertEquals("满99包邮 一小时达", ((TextView) first.findViewById(R.id.market_shop_tags)).getText().toString());

		// Position headers + 1 is the second market, whose shopId must be 6.
		list.performItemClick(first, list.getHeaderViewsCount() + 1, 0);
		Intent next = shadowOf(market).getNextStartedActivity();
		assertEquals("com.seltaza.android.b2b.YzB2BTabHome", next.getComponent().getClassName());
		assertEquals(6, next.getIntExtra("shopId", 0));
	}
}

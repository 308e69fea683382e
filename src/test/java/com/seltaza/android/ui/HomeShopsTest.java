/*
 * Robolectric tests check the shop screens YzShop and YzMarket. YzShop loads the preferred shops
 * of the class given in its flag extra into a grid and waits for the adapter. Clicking a cell
 * starts the shop home with its id. YzMarket's tiles are fixed, so no client is registered and
 * clicks start screens at once, except on tiles whose dates have passed.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.b2b.YzB2BTabHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shops home opens: preferred shops of a class (YzShop) and the fixed market tiles (YzMarket). */
@RunWith(RobolectricTestRunner.class)
public class HomeShopsTest {

	@Test
	public void preferredShopsOfTheClassOpenByTheirKind() throws Exception {
		TestClient.register();
		// Flag 35 selects the shop class whose two preferred shops fill the grid.
		YzShop shop = Robolectric.buildActivity(YzShop.class, new Intent().putExtra("flag", 35)).setup().get();
		GridView grid = (GridView) shop.findViewById(R.id.gridview);
		Wait.until(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("时尚美妆馆", ((TextView) cell.findViewById(R.id.shop_item_topic)).getText().toString());

		// The start comes after a further wait, and the first shop opens YzB2BHomeActivity with
		// shopId 23.
		grid.performItemClick(cell, 0, 0);
		Wait.until(() -> shadowOf(shop).peekNextStartedActivity() != null);
		Intent next = shadowOf(shop).getNextStartedActivity();
		assertEquals(YzB2BHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(23, next.getIntExtra("shopId", 0));
	}

	@Test
	public void marketTilesOpenTheirShopsAndExpiredOnesDoNothing() {
		YzMarket market = Robolectric.buildActivity(YzMarket.class).setup().get();
		// Tile 3 starts the B2B tab home with shopId 6 at once, with no request.
		market.findViewById(R.id.market_3).performClick();
		Intent next = shadowOf(market).getNextStartedActivity();
		assertEquals(YzB2BTabHome.class.getName(), next.getComponent().getClassName());
		assertEquals(6, next.getIntExtra("shopId", 0));

		// The tiles' dates are past: greyed and not clickable.
		assertFalse(market.findViewById(R.id.market_5).hasOnClickListeners());
		assertEquals(R.drawable.laiwu300_g, shadowOf(((android.widget.ImageView) market.findViewById(R.id.market_5))
				.getDrawable()).getCreatedFromResId());
	}
}

/*
 * Opens B2BItemClass for shop 58 and checks its category list and goods grid: the first category
 * is highlighted and its goods load at start, and tapping another category reloads the grid. Goods
 * rows hold three cells, read with B2BTests.cell, and the goods screen a cell starts is read back
 * with B2BTests.started.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** A market's category tab on shop 58: its categories, and the goods of the chosen one in three columns. */
@RunWith(RobolectricTestRunner.class)
public class B2BItemClassTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void firstCategoryThenTheTappedOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BItemClass.class).putExtra("SHOP_ID", 58);
		B2BItemClass activity = Robolectric.buildActivity(B2BItemClass.class, intent).setup().get();
		ListView categories = (ListView) activity.findViewById(R.id.cate_list);
		ListView goods = (ListView) activity.findViewById(R.id.cate_item_list);
		// The goods list gets its adapter only when the first category's reply arrives.
		Wait.until(() -> goods.getAdapter() != null);
		assertEquals(3, categories.getAdapter().getCount());
		TextView first = (TextView) categories.getAdapter().getView(0, null, categories);
		// The first category's text is drawn in the highlight color, marking it as chosen.
		assertEquals(activity.getResources().getColor(R.color.b2b_shup_var_money), first.getCurrentTextColor());
		// Category 101 and its sub-categories: 4 goods, best sellers first.
		assertEquals(2, goods.getAdapter().getCount());
		assertEquals("实木长方形茶几",
				((TextView) cell(goods, 0, 0).findViewById(R.id.b2b_goods_name)).getText().toString());

		// Position 2 is the third category; the grid reloads to one row.
		categories.performItemClick(null, 2, 0);
		Wait.until(() -> goods.getAdapter().getCount() == 1);
		// The second cell of that row starts the goods screen with id 1008 as a string extra.
		cell(goods, 0, 1).performClick();
		assertEquals("1008", started(activity, "com.seltaza.android.ui.YzGoodsInfoTest").getStringExtra("goods_id"));
	}
}

/*
 * Tests the older shop home on shop 58: its header, the banner flow, and the clicks on a
 * recommended goods cell, the activity image and a category. A second test sends shop 11 to the
 * running activity and checks that shop 58's vouchers are hidden. Both tests take the header view
 * once and wait until it shows a name before asserting.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.headers;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.widget.ViewFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older merchant shop home, opened by its intent ("shopId" 58). */
@RunWith(RobolectricTestRunner.class)
public class YzB2BHomeActivity_2Test {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	@Test
	public void showsTheShopAndOpensItsPages() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzB2BHomeActivity_2.class).putExtra("shopId", 58);
		YzB2BHomeActivity_2 activity = Robolectric.buildActivity(YzB2BHomeActivity_2.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.b2b_home_listview);
		View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
		TextView name = (TextView) head.findViewById(R.id.mendian_name_id);
		Wait.until(() -> name.length() > 0);
		assertEquals("佳品家居旗舰店", name.getText().toString());
		// The banner flow has its pictures.
		assertEquals(View.VISIBLE, head.findViewById(R.id.youhui_layout).getVisibility());
		// Once the banners are set, the flow reports a count of Integer.MAX_VALUE, and the test
		// takes that value as the sign that pictures were loaded.
		assertEquals(Integer.MAX_VALUE, ((ViewFlow) head.findViewById(R.id.viewflow)).getCount());

		// A recommended good of another shop opens that shop's home.
		cell(list, headers(list), 0).performClick();
		assertEquals(58, started(activity, B2BShopHomeActiviy.class.getName()).getIntExtra("shopId", 0));
		// The activity image opens the last banner's page.
		((LinearLayout) head.findViewById(R.id.third_shop_huodong1_list_id)).getChildAt(0).performClick();
		assertEquals("实木床直降五百", started(activity, B2BProductDisplayActivity.class.getName()).getStringExtra("TITLE"));

		activity.findViewById(R.id.title_bar_right).performClick();
		Wait.until(() -> activity.findViewById(R.id.category_list) != null);
		ExpandableListView categories = (ExpandableListView) activity.findViewById(R.id.category_list);
		// No group is expanded, so flat position 3 is the fourth group. It starts the goods list
		// with category 103 and an empty keyword.
		categories.performItemClick(null, 3, 0);
		Intent goods = started(activity, B2BProductListActivity.class.getName());
		assertEquals(103, goods.getIntExtra("B2B_CATEGORY", 0));
		assertEquals("", goods.getStringExtra("B2B_KEYWORD"));
	}

	@Test
	public void anotherShopWithoutVouchersHidesTheFormerShopsVouchers() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzB2BHomeActivity_2.class).putExtra("shopId", 58);
		// The controller is kept so that newIntent can later deliver a second shop to the same
		// running activity.
		ActivityController<YzB2BHomeActivity_2> home = Robolectric.buildActivity(YzB2BHomeActivity_2.class, intent).setup();
		ListView list = (ListView) home.get().findViewById(R.id.b2b_home_listview);
		View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
		TextView name = (TextView) head.findViewById(R.id.mendian_name_id);
		Wait.until(() -> name.length() > 0);
		assertEquals(View.VISIBLE, head.findViewById(R.id.voucher_item_01).getVisibility());
		// Shop 11 has no vouchers.
		home.newIntent(new Intent(intent).putExtra("shopId", 11));
		Wait.until(() -> "星河超市人民广场店".equals(name.getText().toString()));
		assertEquals(View.GONE, head.findViewById(R.id.youhui_layout).getVisibility());
		assertEquals(View.GONE, head.findViewById(R.id.voucher_item_01).getVisibility());
	}
}

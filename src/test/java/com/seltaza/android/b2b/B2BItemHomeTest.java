/*
 * Opens B2BItemHome with B2BTests.marketInfo for the shop as its info extra and checks the list
 * header's topics and vouchers, the recommended goods and the screens each opens. The header view
 * is taken from the list's HeaderViewListAdapter, so clicks on it act on the screen's own views,
 * and started screens are read back with B2BTests.started.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.headers;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowToast;

/** A market's home tab with the data of market 6, or merchant shop 58 for three vouchers. */
@RunWith(RobolectricTestRunner.class)
public class B2BItemHomeTest {

	private B2BItemHome activity;
	private ListView list;
	private View head;

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	private void open(int shopId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BItemHome.class)
				.putExtra("info", B2BTests.marketInfo(shopId));
		activity = Robolectric.buildActivity(B2BItemHome.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.b2b_home_listview);
		// For a header position the adapter returns the header view itself, so head holds the live
		// views the activity filled.
		head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
	}

	@Test
	public void showsTopicsVouchersAndRecommends() throws Exception {
		open(6);
		// Market 6 has one topic, shown as one child row.
		assertEquals(1, ((LinearLayout) head.findViewById(R.id.third_shop_huodong1_list_id)).getChildCount());
		// Voucher amounts show two decimals, e.g. 5.00 off and a 200.00 minimum.
		assertEquals("5.00", ((TextView) head.findViewById(R.id.cut_id)).getText().toString());
		assertEquals("满200.00元使用", ((TextView) head.findViewById(R.id.need_money2)).getText().toString());
		assertEquals("立即领取", ((TextView) head.findViewById(R.id.voucher_lingqu2)).getText().toString());
		// Market 6 has few enough vouchers that the more button stays hidden.
		assertEquals(View.GONE, head.findViewById(R.id.voucher_more_id).getVisibility());
		// 3 recommended goods in 2 columns; the second one opens good 1102 of market 6.
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		// headers(list) is the position of the first goods row; column 1 is its second cell.
		cell(list, headers(list), 1).performClick();
		Intent goods = started(activity, "com.seltaza.android.ui.YzGoodsInfoTest");
		assertEquals("1102", goods.getStringExtra("goods_id"));
		// The shop id goes to the goods screen as a string, unlike the int extras of the topic
		// screen.
		assertEquals("6", goods.getStringExtra("shop_id"));
	}

	@Test
	public void topicAndAllGoodsOpenTheirLists() throws Exception {
		open(6);
		((LinearLayout) head.findViewById(R.id.third_shop_huodong1_list_id)).getChildAt(0).performClick();
		// The topic row starts the promotion detail with its mc_id, class_id and shop_id as ints.
		Intent topic = started(activity, "com.seltaza.android.b2b.YzB2BCuxiaoDetail");
		assertEquals(801, topic.getIntExtra("mc_id", 0));
		assertEquals(201, topic.getIntExtra("class_id", 0));
		assertEquals(6, topic.getIntExtra("shop_id", 0));
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The last adapter position holds the view with the all-goods button, which starts the
		// product list for shop 6.
		adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.third_shop_all_id).performClick();
		assertEquals(6, started(activity, B2BProductListActivity.class.getName()).getIntExtra("SHOP_ID", 0));
	}

	@Test
	public void voucherNeedsLoginThenIsClaimed() throws Exception {
		open(6);
		// Logged out, the voucher click toasts and starts the login screen.
		head.findViewById(R.id.von_rl).performClick();
		assertEquals("请先登录示例商城", ShadowToast.getTextOfLatestToast());
		started(activity, "com.seltaza.android.ui.LoginYinzuo");
		// After logging in, the same click claims the voucher and the server's success toast is
		// waited for.
		B2BTests.logIn("zhangwei", "123456");
		head.findViewById(R.id.von_rl).performClick();
		Wait.until(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void moreThanTwoVouchersOpenTheVoucherList() throws Exception {
		open(58);
		// Shop 58 has three vouchers, more than the header shows, so the more button is visible
		// and opens the voucher list.
		assertEquals(View.VISIBLE, head.findViewById(R.id.voucher_more_id).getVisibility());
		head.findViewById(R.id.voucher_more_id).performClick();
		started(activity, B2BMoreVoucherActivity.class.getName());
	}
}

/*
 * Tests the merchant shop home on shop 58, and on shop 59, which has no vouchers, recommended
 * goods or notice. open starts the activity and takes the header and footer views from the header
 * adapter before the data arrives. It then polls until the header shows a shop name, and the
 * assertions read those same view objects after the load has filled them. The tests cover shop
 * details, following after login, claiming a voucher twice, the more-vouchers, category and search
 * paths, and clicks on goods and on the activity image.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.headers;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The merchant shop's home (shop 58 of the data file). */
@RunWith(RobolectricTestRunner.class)
public class YzB2BHomeActivityTest {

	private YzB2BHomeActivity activity;
	private ListView list;
	/**
	 * The list's header view, kept from open so that each assertion reads the instance the screen
	 * fills.
	 */
	private View head;
	private View foot;

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/** Opens the shop as ui/YzShop does and waits for its data. */
	private void open(int shopId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzB2BHomeActivity.class).putExtra("shopId", shopId);
		activity = Robolectric.buildActivity(YzB2BHomeActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.b2b_home_listview);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// For a header position, HeaderViewListAdapter returns the header view that was added, not
		// a new one, so later updates to the header show up in head.
		head = adapter.getView(0, null, list);
		// The last position is the footer, which the header adapter also hands back as the view
		// that was added.
		foot = adapter.getView(adapter.getCount() - 1, null, list);
		// The shop data is fetched after setup, so a non-empty name shows that the load has been
		// applied to the header.
		Wait.until(() -> ((TextView) head.findViewById(R.id.mendian_name_id)).length() > 0);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheShop() {
		open(58);
		assertEquals("佳品家居旗舰店", text(head, R.id.mendian_name_id));
		assertEquals("关注", text(head, R.id.mendian_guanzhu_text));
		assertEquals("新客专享券", text(head, R.id.voucher_name_01));
		// The amounts appear with one decimal place, as the screen formats shop 58's voucher
		// threshold of 299 and discount of 30.
		assertEquals("满299.0减30.0", text(head, R.id.voucher_des_id_02));
		assertEquals(View.VISIBLE, head.findViewById(R.id.voucher_more_id).getVisibility());
		assertEquals(1, ((LinearLayout) head.findViewById(R.id.third_shop_huodong1_list_id)).getChildCount());
		// 4 recommended goods in 2 columns.
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		assertEquals(View.VISIBLE, foot.findViewById(R.id.notice_ll_id).getVisibility());
	}

	@Test
	public void shopWithoutVouchersRecommendsOrNoticeHidesThem() {
		// Shop 59 lacks vouchers, recommended goods and a notice, so each of those blocks is gone
		// rather than left empty.
		open(59);
		assertEquals(View.GONE, head.findViewById(R.id.youhui_layout).getVisibility());
		assertEquals(View.GONE, head.findViewById(R.id.recommend_text).getVisibility());
		assertEquals(View.GONE, foot.findViewById(R.id.notice_ll_id).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.second_scroll_id).getVisibility());
	}

	@Test
	public void followNeedsLoginThenFlips() {
		open(58);
		// The click is made while logged out, so it shows the login toast and starts the login
		// screen without sending a follow request.
		head.findViewById(R.id.mendian_guanzhu_ly).performClick();
		assertEquals("请先登录银座网", ShadowToast.getTextOfLatestToast());
		started(activity, "com.seltaza.android.ui.LoginYinzuo");

		// After login, the same layout toggles the follow state. Each toggle waits for the reply,
		// first turning the label to "已关注" and then back to "关注".
		B2BTests.logIn("wangfang", "wf888888");
		head.findViewById(R.id.mendian_guanzhu_ly).performClick();
		Wait.until(() -> "已关注".equals(text(head, R.id.mendian_guanzhu_text)));
		assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
		head.findViewById(R.id.mendian_guanzhu_ly).performClick();
		Wait.until(() -> "关注".equals(text(head, R.id.mendian_guanzhu_text)));
		assertEquals("已取消关注。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void claimsAVoucherOnce() {
		open(58);
		B2BTests.logIn("zhangwei", "123456");
		// The same button is clicked twice; the stub server refuses the second claim with the
		// already-claimed toast.
		head.findViewById(R.id.voucher_get_id_02).performClick();
		Wait.until(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
		head.findViewById(R.id.voucher_get_id_02).performClick();
		Wait.until(() -> "您已经领取过该优惠券。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void moreVouchersOpenTheVoucherList() {
		open(58);
		head.findViewById(R.id.voucher_more_id).performClick();
		Intent intent = started(activity, B2BMoreVoucherActivity.class.getName());
		// The intent carries all three of shop 58's vouchers as a serializable list, the same
		// extra B2BMoreVoucherActivityTest passes in.
		assertEquals(3, ((List<?>) intent.getSerializableExtra("MORE_VOUCHER")).size());
	}

	@Test
	public void categoryOpensItsGoods() {
		open(58);
		// The title bar's right button opens the category panel, whose list appears only once the
		// categories load, hence the wait.
		activity.findViewById(R.id.title_bar_right).performClick();
		Wait.until(() -> activity.findViewById(R.id.category_list) != null);
		ExpandableListView shown = (ExpandableListView) activity.findViewById(R.id.category_list);
		// "全部" first, then the shop's 3 top categories.
		assertEquals(4, shown.getExpandableListAdapter().getGroupCount());
		// Expanding group 1, the first real category after "全部", makes flat position 2 its first
		// child. Clicking that child starts the goods list with category 111 and the title "沙发".
		shown.expandGroup(1);
		shown.performItemClick(null, 2, 0);
		Intent intent = started(activity, B2BProductListActivity.class.getName());
		assertEquals(58, intent.getIntExtra("SHOP_ID", 0));
		assertEquals(111, intent.getIntExtra("B2B_CATEGORY", 0));
		assertEquals("沙发", intent.getStringExtra("TITLE"));
	}

	@Test
	public void searchNeedsAWord() {
		open(58);
		// With the search field empty, the click only shows the toast; once a word is typed, the
		// same click starts the goods list with that keyword and shop 58.
		activity.findViewById(R.id.title_bar_sec_right).performClick();
		assertEquals("您总得写点什么吧！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.search_edit)).setText("沙发");
		activity.findViewById(R.id.title_bar_sec_right).performClick();
		Intent intent = started(activity, B2BProductListActivity.class.getName());
		assertEquals("沙发", intent.getStringExtra("B2B_KEYWORD"));
		assertEquals(58, intent.getIntExtra("SHOP_ID", 0));
	}

	@Test
	public void allGoodsAndGoodsOpen() {
		open(58);
		// The all-goods link starts the goods list with an empty keyword, which the list screen
		// takes as no keyword filter.
		foot.findViewById(R.id.third_shop_all_id).performClick();
		assertEquals("", started(activity, B2BProductListActivity.class.getName()).getStringExtra("B2B_KEYWORD"));
		// The second recommended good (row 0, column 1).
		cell(list, headers(list), 1).performClick();
		assertEquals(1003, started(activity, B2BProductDetailActivity.class.getName()).getIntExtra("PRODUCT_ID", 0));
		// The activity image: the last banner, of good 1005.
		((LinearLayout) head.findViewById(R.id.third_shop_huodong1_list_id)).getChildAt(0).performClick();
		assertEquals(1005, started(activity, B2BProductDetailActivity.class.getName()).getIntExtra("PRODUCT_ID", 0));
		// getNextStartedActivity pops each started intent, so null here shows that the two clicks
		// started no screen beyond the two already checked.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

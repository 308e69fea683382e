/*
 * Tests the group-buy deal detail screen through the Tuan helpers, with Tuan.client called before
 * every test. open starts YzLifeGroupDetail with a deal id in life_group_item and returns once
 * either the content layer or the no-data view is visible, and text reads a TextView by id. The
 * tests cover the fields and store rows shown, and deals that are unknown, ended or hide their
 * discount. They also cover favouriting before and after a login, buying up to the quantity limit,
 * copying the title when sharing, and the intents for comments, the detail page, the gallery and
 * the store map.
 */
package com.seltaza.android.lifetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.GroupDetailInfo;
import com.seltaza.android.domain.PositionInfo;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.ViewFlow;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The deal detail (YzLifeGroupDetail, "life_group_item" = deal id) and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailTest {

	@Before
	public void registerClient() throws Exception {
		Tuan.client();
	}

	static YzLifeGroupDetail open(int teamId) {
		YzLifeGroupDetail detail = Tuan.start(YzLifeGroupDetail.class,
				new Intent().putExtra("life_group_item", teamId));
		// It waits for either view, so an unknown id such as 999 still returns instead of waiting
		// for content that never appears.
		Wait.until(() -> detail.findViewById(R.id.layerslayout).getVisibility() == View.VISIBLE
				|| detail.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static String text(YzLifeGroupDetail detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPricesBuyersThreeStoresAndMore() {
		YzLifeGroupDetail detail = open(1);
		assertEquals("重庆老火锅双人套餐", text(detail, R.id.goods_info_name));
		assertEquals("98元", text(detail, R.id.goods_info_price));
		assertEquals("原价：168元", text(detail, R.id.goods_info_market));
		assertEquals("折扣：5.8", text(detail, R.id.goods_info_zk));
		assertEquals("330人已购买", text(detail, R.id.buy_count));
		// Three store rows show at first, and the more-stores click grows them to four, the same
		// count later sent in store_list.
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.goods_info_position_content)).getChildCount());
		detail.findViewById(R.id.more_stores).performClick();
		assertEquals(4, ((LinearLayout) detail.findViewById(R.id.goods_info_position_content)).getChildCount());
	}

	@Test
	public void unknownEndedAndHiddenDiscountDeals() {
		assertEquals(View.VISIBLE, open(999).findViewById(R.id.data_no_search).getVisibility());
		YzLifeGroupDetail ended = open(7);
		// Deal 7 has ended, so its buy button shows the ended label and a click only toasts.
		assertEquals("已结束", text(ended, R.id.goods_info_cat_btn));
		ended.findViewById(R.id.goods_info_cat_btn).performClick();
		assertEquals("本单团购已结束", ShadowToast.getTextOfLatestToast());
		YzLifeGroupDetail hidden = open(5);
		// Deal 5 hides its discount: the price label changes, the original-price view is gone and
		// the sum view is shown.
		assertEquals("团购价：", text(hidden, R.id.goods_info_price_t));
		assertEquals(View.GONE, hidden.findViewById(R.id.goods_info_market).getVisibility());
		assertEquals(View.VISIBLE, hidden.findViewById(R.id.tuan_goods_sum).getVisibility());
	}

	@Test
	public void favouriteNeedsALoginThenAddsAndRemoves() {
		YzLifeGroupDetail detail = open(3);
		detail.findViewById(R.id.goods_info_collect_btn).performClick();
		// Without a login the collect button adds nothing; it toasts and starts LoginYinzuo.
		assertEquals("请先登录示例网", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginYinzuo.class.getName(), Tuan.next(detail).getComponent().getClassName());

		Tuan.login("zhangwei", "123456");
		// The screen is opened again after Tuan.login, so the second attempt runs on a screen
		// created while logged in.
		detail = open(3);
		detail.findViewById(R.id.goods_info_collect_btn).performClick();
		// Favouriting replies asynchronously, so the test waits for the success toast before
		// checking Tuan.favorite(1, 3); the next click toggles the favourite off again.
		Wait.until(() -> "商品收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(Tuan.favorite(1, 3));
		detail.findViewById(R.id.goods_info_collect_btn).performClick();
		Wait.until(() -> "取消商品收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Tuan.favorite(1, 3));
	}

	@Test
	public void buyingUpToTheLimitMakesAnUnpaidOrder() {
		Tuan.login("lina2014", "abc123");
		YzLifeGroupDetail detail = open(2);
		detail.findViewById(R.id.goods_info_cat_btn).performClick();
		View add = ShadowDialog.getLatestDialog().findViewById(R.id.addtocart_add);
		// Three add clicks end on the limit toast, and the dialog total of 384.00 matches the
		// quantity of 3 checked on the stored order.
		for (int i = 0; i < 3; i++) {
			add.performClick();
		}
		assertEquals("您的购买数量已达最高", ShadowToast.getTextOfLatestToast());
		assertEquals("￥384.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.addtocart_text)).getText().toString());
		// Tuan.yes confirms the purchase dialog, and the order request finishes in the background,
		// so the test waits until an activity has been started before reading it.
		Tuan.yes();
		Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(TuanMyOrders.class.getName(), Tuan.next(detail).getComponent().getClassName());
		assertEquals("unpay", Tuan.lastOrder(2).get("ostate").getAsString());
		assertEquals(3, Tuan.lastOrder(2).get("quantity").getAsInt());
	}

	@Test
	public void shareCopiesTheTitle() {
		YzLifeGroupDetail detail = open(1);
		detail.findViewById(R.id.share_goods_open).performClick();
		Tuan.popup().getContentView().findViewById(R.id.share_goods_title).performClick();
		assertEquals("重庆老火锅双人套餐",
				((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("成功复制到剪切板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void opensCommentsDetailPageGalleryAndStoreMap() {
		YzLifeGroupDetail detail = open(1);
		detail.findViewById(R.id.goods_info_comment).performClick();
		Intent comments = Tuan.next(detail);
		assertEquals(YzGroupComment.class.getName(), comments.getComponent().getClassName());
		// The comments screen receives the deal id under team_id.
		assertEquals(1, comments.getIntExtra("team_id", 0));
		detail.findViewById(R.id.goods_info_detail_rl).performClick();
		Intent page = Tuan.next(detail);
		// Type 1 marks detail_str as HTML rather than a URL, and that HTML is built from the deal
		// title.
		assertEquals(1, page.getIntExtra("type", 0));
		assertEquals("<h3>重庆老火锅双人套餐</h3><p>本单包含：重庆老火锅双人套餐</p>", page.getStringExtra("detail_str"));
		ViewFlow images = (ViewFlow) detail.findViewById(R.id.viewflow);
		// The image flow fills in its views after loading, so the test waits for a selected view
		// before tapping it.
		Wait.until(() -> images.getSelectedView() != null);
		images.getSelectedView().performClick();
		Intent gallery = Tuan.next(detail);
		assertEquals(GroupGoodsGallery.class.getName(), gallery.getComponent().getClassName());
		// The gallery receives the whole GroupDetailInfo, whose imagearr holds the two images.
		assertEquals(2, ((GroupDetailInfo) gallery.getSerializableExtra("group_info")).getImagearr().size());
		((LinearLayout) detail.findViewById(R.id.goods_info_position_content)).getChildAt(1).performClick();
		// Tapping store row 1 opens the map with select_item 1 and all four stores, and jing_du
		// equals that store's x value; the 0 delta demands exact equality.
		Intent map = Tuan.next(detail);
		assertEquals(YzPositionActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(1, map.getIntExtra("select_item", -1));
		List<PositionInfo> stores = (List<PositionInfo>) map.getSerializableExtra("store_list");
		assertEquals(4, stores.size());
		assertEquals(stores.get(1).getX(), map.getDoubleExtra("jing_du", 0), 0);
	}
}

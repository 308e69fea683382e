/*
 * Opens the topic goods screen with the extras the market home's topic images pass: topic id,
 * category id, title and shop 58. It then checks the goods list, a click on a goods cell, and the
 * empty and ended cases. The goods come from the stub server after setup, so each test waits
 * before it asserts.
 */
package com.seltaza.android.b2b;

import static com.seltaza.android.b2b.B2BTests.cell;
import static com.seltaza.android.b2b.B2BTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** The goods of a shop topic, opened as the market home's topic images open it. */
@RunWith(RobolectricTestRunner.class)
public class YzB2BCuxiaoDetailTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * The topic id goes into "mc_id" and the category into "class_id"; the title and shop 58 are
	 * the same for every case.
	 */
	private YzB2BCuxiaoDetail open(int topicId, int classId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YzB2BCuxiaoDetail.class)
				.putExtra("mc_id", topicId).putExtra("class_id", classId).putExtra("title", "客厅焕新季")
				.putExtra("shop_id", 58);
		return Robolectric.buildActivity(YzB2BCuxiaoDetail.class, intent).setup().get();
	}

	@Test
	public void showsTheTopicsGoodsOfItsCategory() {
		YzB2BCuxiaoDetail activity = open(701, 101);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.commodity_list)).getRefreshableView();
		Wait.until(() -> list.getAdapter() != null);
		// 4 of the topic's 5 goods are of category 101, two a row.
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		// With the pull header at position 0, position 2 is the second grid row and column 1 is
		// its right cell. That cell is the fourth of the four goods, and its id is 1004.
		cell(list, 2, 1).performClick();
		Intent goods = started(activity, "com.seltaza.android.ui.YzGoodsInfoTest");
		assertEquals("1004", goods.getStringExtra("goods_id"));
		// The screen passes the shop on as the string "58", although it received the shop as an
		// int extra.
		assertEquals("58", goods.getStringExtra("shop_id"));
	}

	@Test
	public void emptyOrEndedTopic() {
		// Topic 703 has no goods in category 102, so the no-result view becomes visible.
		YzB2BCuxiaoDetail activity = open(703, 102);
		Wait.until(() -> activity.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		// Topic 999 with category 0 is answered as ended; the screen shows the ended toast and
		// finishes itself, which the test waits for.
		YzB2BCuxiaoDetail ended = open(999, 0);
		Wait.until(ended::isFinishing);
		assertTrue("该活动已结束。".equals(ShadowToast.getTextOfLatestToast()));
	}
}

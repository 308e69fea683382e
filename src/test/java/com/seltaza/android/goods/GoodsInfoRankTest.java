/*
 * Tests the comment ranking screen of goods 1. The intent carries the goods id, the total count
 * and a GoodsInfoComments object, from which the screen fills its ratio views. The comments are
 * loaded from the stub server per tab, and rows reports the list size while loading.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.GoodsInfoComments;
import com.seltaza.android.ui.YzGoodsInfoRank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comments of goods 1 (data file: ranks 5, 5 and 3) with the ratios its detail passes. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoRankTest {

	/**
	 * -1 while no adapter is set, so a wait for a count cannot pass early on a list that has not
	 * loaded.
	 */
	static int rows(YzGoodsInfoRank rank) {
		ListView list = (ListView) rank.findViewById(R.id.rank_list);
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void ratiosAndCommentsPerTab() throws Exception {
		TestClient.register();
		// With total 3, the counts 2 and 1 match the asserts below: 2 of 3 rounds to 67% on the
		// scale and 1 of 3 gives 33 on the middle bar.
		Intent intent = GoodsTests.intent(YzGoodsInfoRank.class).putExtra("goodsId", "1").putExtra("total", 3)
				.putExtra("comment", new GoodsInfoComments(2, 1, 0, null));
		YzGoodsInfoRank rank = Robolectric.buildActivity(YzGoodsInfoRank.class, intent).setup().get();
		assertEquals("67%", ((TextView) rank.findViewById(R.id.rank_pro_scale)).getText().toString());
		assertEquals(33, ((ProgressBar) rank.findViewById(R.id.rank_pro_mid)).getProgress());
		// The default tab lists all 3 comments.
		Wait.until(() -> rows(rank) == 3);
		TextView title = (TextView) ((ListView) rank.findViewById(R.id.rank_list)).getAdapter()
				.getView(0, null, null).findViewById(R.id.rank_comment_title);
		assertEquals("一般", title.getText().toString());

		rank.findViewById(R.id.rank_orderby_good).performClick();
		// The good tab keeps 2 comments. The worse tab has none, so the empty view shows and the
		// list container is hidden.
		Wait.until(() -> rows(rank) == 2);
		rank.findViewById(R.id.rank_orderby_worse).performClick();
		Wait.until(() -> rank.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, rank.findViewById(R.id.rank_list_ly).getVisibility());
	}
}

package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzCategory;
import com.seltaza.android.ui.YzCategoryBate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Categories: 5 top-level ones (图书音像 without sub-categories), 手机数码 → 手机, 耳机音箱. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	static int count(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void categoryTabListsSubCategoriesAndOpensGoods() throws Exception {
		TestClient.register();
		YzCategoryBate tab = Robolectric.buildActivity(YzCategoryBate.class).setup().get();
		ListView categories = (ListView) tab.findViewById(R.id.cate_list);
		ListView items = (ListView) tab.findViewById(R.id.cate_item_list);
		Wait.until(() -> count(categories) == 5);
		// 300 ms later the first category opens by itself: two sub-categories, three cells a row
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Wait.until(() -> count(items) == 1);
		assertTrue(tab.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).contains("category_1"));
		((ViewGroup) items.getAdapter().getView(0, null, items)).getChildAt(0).performClick();
		Intent goods = GoodsTests.started(tab);
		assertEquals(CommodityList.class.getName(), goods.getComponent().getClassName());
		assertEquals("11", goods.getStringExtra("sort_id"));
		assertEquals("手机", goods.getStringExtra("sort_name"));

		categories.performItemClick(null, 4, 4);
		Wait.until(() -> tab.findViewById(R.id.has_no_data).getVisibility() == View.VISIBLE);
		assertEquals(4, YzCategoryBate.getSelectedPosition(tab));

		// the categories are kept: the next visit shows them without asking
		YzCategoryBate again = Robolectric.buildActivity(YzCategoryBate.class).setup().get();
		assertEquals(5, count((ListView) again.findViewById(R.id.cate_list)));
	}

	@Test
	public void categoryGridOpensGoods() throws Exception {
		TestClient.register();
		YzCategory screen = Robolectric.buildActivity(YzCategory.class).setup().get();
		GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.category_list)).getRefreshableView();
		Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
		grid.performItemClick(null, 1, 1);
		Intent goods = GoodsTests.started(screen);
		assertEquals("2", goods.getStringExtra("sort_id"));
		assertEquals("家用电器", goods.getStringExtra("sort_name"));
	}
}

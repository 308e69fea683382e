/*
 * Tests the collected-goods tab fragment inside a bare FragmentActivity built by Screens.host,
 * against the stub server's collects. It lists the collects, opens one into goods detail, removes
 * one by long press and confirm, and checks that goods collected from their detail page show up in
 * the list.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.TestServer;
import com.seltaza.android.Wait;
import com.seltaza.android.fragment.MyCollect_Goods;
import com.seltaza.android.ui.GoodsDetailTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The collected-goods tab: listed, opened, removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectGoodsTabTest {

	@Rule
	public final ServerData data = new ServerData();

	@Test
	public void goodsTabListsOpensAndRemoves() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		MyCollect_Goods tab = MyCollect_Goods.newInstance(null);
		FragmentActivity host = Screens.host(tab);
		ListView list = Screens.list(host, R.id.collect_list);
		Screens.waitForRows(list, 2);
		// Adapter position 2 is the second data row, past the pull header; it must open goods 9.
		list.performItemClick(null, 2, 1);
		Screens.assertOpensGoods(shadowOf(host).getNextStartedActivity(), "9");
		// longPress takes a data index: removing row 0 leaves one collect for user 2, and the
		// former second row moves up to row 0.
		Screens.longPress(list, 1);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, Screens.collected("2"));
		assertEquals("奶粉3段800g", Screens.rowText(list, 0, R.id.collect_item_name));
	}

	@Test
	public void goodsCollectedOnTheirDetailAreListed() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		// Collecting goods 1 from its detail screen adds a third row, listed last, whose name
		// matches the server's goods name.
		GoodsDetailTest.open("0", "goods_id", "1", "0").findViewById(R.id.goods_collect).performClick();
		Wait.until(() -> "添加关注成功。".equals(ShadowToast.getTextOfLatestToast()));
		ListView list = Screens.list(Screens.host(MyCollect_Goods.newInstance(null)), R.id.collect_list);
		Screens.waitForRows(list, 3);
		assertEquals(TestServer.goods("1", "goods_name"), Screens.rowText(list, 2, R.id.collect_item_name));
	}
}

package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.fragment.MyCollect_Goods;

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
		list.performItemClick(null, 2, 1);
		Screens.assertOpensGoods(shadowOf(host).getNextStartedActivity(), "9");
		Screens.longPress(list, 1);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, Screens.collected("2"));
		assertEquals("奶粉3段800g", Screens.rowText(list, 0, R.id.collect_item_name));
	}
}

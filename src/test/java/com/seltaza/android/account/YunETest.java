package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.fragment.MyYunE_List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** YunE cards: one tab per status; the unused tab activates a card by its password. */
@RunWith(RobolectricTestRunner.class)
public class YunETest {

	@Rule
	public final ServerData data = new ServerData();

	@Test
	public void listsCardsOfTheTabStatus() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		FragmentActivity host = Screens.host(MyYunE_List.newInstance(null, "ygq"));
		ListView list = Screens.list(host, R.id.collect_list);
		Screens.waitForRows(list, 1);
		assertEquals("云E卡20元", Screens.rowText(list, 0, R.id.yune_item_name));
		assertEquals(View.GONE, host.findViewById(R.id.yune_jh).getVisibility());
	}

	@Test
	public void activatesACardAndReloads() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		// A tab restored from a saved state gets an equal but not the same "wsy" string.
		MyYunE_List tab = MyYunE_List.newInstance(null, new String("wsy"));
		FragmentActivity host = Screens.host(tab);
		assertEquals(View.VISIBLE, host.findViewById(R.id.yune_jh).getVisibility());
		ListView list = Screens.list(host, R.id.collect_list);
		Screens.waitForRows(list, 2);
		// The short first page is followed by a request for page 2, which comes back empty.
		Wait.until(() -> !MyYunE_List.hasMore(tab));
		EditText password = (EditText) host.findViewById(R.id.yune_jh_ed);
		password.setText("nope0000");
		host.findViewById(R.id.yune_jh__btn).performClick();
		Wait.until(() -> "操作失败：卡密不正确。".equals(ShadowToast.getTextOfLatestToast()));
		password.setText("ye8k2m9q");
		assertEquals("ye8k-2m9q", password.getText().toString());
		host.findViewById(R.id.yune_jh__btn).performClick();
		Wait.until(() -> "激活成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", password.getText().toString());
		Screens.waitForRows(list, 3);
	}

	@Test
	public void aNextPageThatBroughtNoReplyIsAskedForAgain() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyYunE_List tab = MyYunE_List.newInstance(null, "wsy");
		FragmentActivity host = Screens.host(tab);
		Screens.waitForRows(Screens.list(host, R.id.collect_list), 2);
		Wait.until(() -> !MyYunE_List.hasMore(tab));
		// As the scroll listener asks for page 3, but the call fails.
		MyYunE_List.setLoaded(tab, true);
		MyYunE_List.setAppending(tab, true);
		MyYunE_List.setPage(tab, 3);
		tab.startSoapRequest(tab.handler, "shop.no.such", MyYunE_List.accessYunEListParams(tab), 0);
		Wait.until(() -> !MyYunE_List.isLoaded(tab));
		assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(2, MyYunE_List.getPage(tab));
	}
}

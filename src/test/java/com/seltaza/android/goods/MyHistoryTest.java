/*
 * Drives the browsing-history screen under Robolectric, with a client registered first in each
 * test through TestClient.register. view starts a YzGoodsInfo activity for one goods id and waits
 * for its goods info to load, and open builds a MyHistory activity. The main test views ids 2, 13
 * and 2 again. It then checks the rows that MyHistory lists, the intent started by tapping a row,
 * and a delete that runs from a long press through a menu and a confirm dialog. After the delete
 * it checks both the adapter data and the raw reply of HistoryRequester.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.MyHistory;
import com.seltaza.android.ui.YzGoodsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HistoryRequester;

/** Browsing history: the goods details seen, newest first, opened and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryTest {

	static void view(String goodsId) {
		YzGoodsInfo info = Robolectric.buildActivity(YzGoodsInfo.class,
				GoodsTests.intent(YzGoodsInfo.class).putExtra("type", "0").putExtra("goods_id", goodsId)).setup().get();
		// Each visit finishes loading before view returns, so the calls for 2, 13 and 2 reach the
		// history in that order.
		Wait.until(() -> YzGoodsInfo.getGoodsInfo(info) != null);
	}

	static MyHistory open() {
		return Robolectric.buildActivity(MyHistory.class).setup().get();
	}

	@Test
	public void emptyHistory() throws Exception {
		TestClient.register();
		MyHistory history = open();
		// A newly registered client has viewed nothing, so only the empty-state layout is
		// expected.
		assertEquals(View.VISIBLE, history.findViewById(R.id.collect_no_goods_ly).getVisibility());
	}

	@Test
	public void viewedGoodsListedOpenedAndDeleted() throws Exception {
		TestClient.register();
		view("2");
		view("13");
		view("2");
		MyHistory history = open();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) history
				.findViewById(R.id.collect_list)).getRefreshableView();
		// ListView positions count header rows first, so data rows start at this offset: first is
		// the top row (id 2, viewed last) and first + 1 the next (id 13).
		int first = list.getHeaderViewsCount();
		// Viewing id 2 twice still gives one entry, so three views leave two rows.
		assertEquals(2, MyHistory.getHistoryInfoList(history).getData().size());
		assertEquals("小米 Note 手机", MyHistory.getHistoryInfoList(history).getData().get(0).getGoods_name());

		list.performItemClick(null, first + 1, first + 1);
		Intent detail = GoodsTests.started(history);
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", detail.getComponent().getClassName());
		assertEquals("13", detail.getStringExtra("goods_id"));

		// long press → menu "删除" → confirm in the dialog "删除商品"
		list.getOnItemLongClickListener().onItemLongClick(list, null, first, first);
		// Item 1 of the long-press menu is the delete entry, and clicking it raises the confirm
		// dialog that is read next as the latest dialog.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("删除商品", ((TextView) confirm.findViewById(R.id.confirm_dialog_title)).getText().toString());
		// The right button confirms the delete of the row at position first, leaving only the
		// entry for id 13.
		confirm.findViewById(R.id.confirm_dialog_right).performClick();
		assertEquals(1, MyHistory.getHistoryInfoList(history).getData().size());
		assertEquals("三只松鼠 坚果礼盒", MyHistory.getHistoryInfoList(history).getData().get(0).getGoods_name());
		// Splitting on goods_id gives one more piece than there are occurrences, so length minus 1
		// counts the entries the reply still holds, here 1.
		assertEquals(1, new HistoryRequester(history).request().split("goods_id").length - 1);
	}

	@Test
	public void goodsSeenBySerialNumberIsKeptUnderItsId() throws Exception {
		TestClient.register();
		GoodsInfoDetailTest.open("1", "goods_sn", "SZ00002");
		// The detail was opened by serial number SZ00002, yet the newest history entry must carry
		// goods id 2.
		assertEquals("2", MyHistory.getHistoryInfoList(open()).getData().get(0).getGoods_id());
	}
}

package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.R;
import com.seltaza.android.Wait;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the account tests read off and do on a screen. */
final class Screens {

	private Screens() {
	}

	/** The list inside a pull-to-refresh list view; its row 0 is the pull header. */
	static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** Waits until the list shows rows data rows. */
	static void waitForRows(ListView list, int rows) {
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - 1 == rows);
	}

	/** The text of view id in data row index's view. */
	static String rowText(ListView list, int index, int id) {
		return ((TextView) list.getAdapter().getView(index + 1, null, list).findViewById(id)).getText().toString();
	}

	static void longPress(ListView list, int index) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, index + 1, index + 1);
	}

	/** Presses OK (the right button) of the confirm dialog shown last. */
	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right).performClick();
	}

	/** The tab in a bare host, shown as the pager shows it; it loads 300 ms later. */
	static FragmentActivity host(Fragment tab) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		tab.setUserVisibleHint(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return host;
	}

	/** The intent opens the goods detail screen of that goods. */
	static void assertOpensGoods(Intent detail, String goodsId) {
		assertEquals("com.seltaza.android.ui.YzGoodsInfoTest", detail.getComponent().getClassName());
		assertEquals(goodsId, detail.getStringExtra("goods_id"));
	}

	/** How many goods the user has collected on the server. */
	static int collected(String userId) {
		int count = 0;
		for (com.google.gson.JsonElement row : StubServer.store().array("collects")) {
			count += row.getAsJsonObject().get("user_id").getAsString().equals(userId) ? 1 : 0;
		}
		return count;
	}
}

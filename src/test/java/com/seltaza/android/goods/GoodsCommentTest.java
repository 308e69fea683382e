/*
 * Tests the comment screen for one order's goods. An order of user 2 is added straight into the
 * stub store, the screen is opened for it, and one row is commented through the form dialog. The
 * @After method removes that order again whatever the outcome. state builds a fresh row view from
 * the adapter to read its comment status label.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.YzGoodsComment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Commenting the goods of an order of user 2 (lina2014): 美的 电饭煲 and 九阳 豆浆机. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentTest {

	/** The order this test adds is taken out again (other areas list user 2's orders). */
	@After
	public void dropTheOrder() {
		// The order is looked up again by its order_sn and removed from the store's orders array,
		// so later tests see the store without it.
		StubServer.store().array("orders").remove(StubServer.store().find("orders", "order_sn", "GC2001"));
	}

	static String state(YzGoodsComment screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.comm_list);
		// A null convertView makes the adapter build a new row, so the label reflects the
		// adapter's current data even if that row is not on screen.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.goods_comment_item_state)).getText().toString();
	}

	@Test
	public void commentAGoodsOfTheOrder() throws Exception {
		GoodsTests.logIn("lina2014", "abc123");
		// The order is written before the screen opens because the screen loads it once at start;
		// its user_id 2 matches the account logged in above.
		StubServer.store().array("orders").add(JsonParser.parseString(
				"{\"order_sn\":\"GC2001\",\"user_id\":2,\"goods\":[{\"goods_id\":\"11\"},{\"goods_id\":\"12\"}]}"));
		YzGoodsComment screen = Robolectric.buildActivity(YzGoodsComment.class,
				GoodsTests.intent(YzGoodsComment.class).putExtra("orderId", "GC2001")).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.comm_list);
		Wait.until(() -> list.getAdapter() != null);
		// One row per goods in the order, so 11 and 12 give 2 rows.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("评价", state(screen, 1));

		// Tapping a row that is not yet commented opens the comment form in the right-hand dialog.
		list.performItemClick(null, 1, 1);
		assertTrue(screen.isDialogRightShown());
		((EditText) screen.findViewById(R.id.goods_comment_form_content)).setText("很好用");
		screen.findViewById(R.id.goods_comment_form_submit).performClick();
		// Content this short is refused with a toast, and the form stays open for another try.
		assertEquals("您评价的内容有点少哦！", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.goods_comment_form_content)).setText("豆浆很细腻，清洗方便。");
		screen.findViewById(R.id.goods_comment_form_submit).performClick();
		Wait.until(() -> "评价成功。".equals(ShadowToast.getTextOfLatestToast()));
		// After success the row's label changes to commented and the dialog closes.
		assertEquals("已评价", state(screen, 1));
		assertFalse(screen.isDialogRightShown());
	}

	@Test
	public void unknownOrderShowsNoGoods() throws Exception {
		GoodsTests.logIn("lina2014", "abc123");
		YzGoodsComment screen = Robolectric.buildActivity(YzGoodsComment.class,
				GoodsTests.intent(YzGoodsComment.class).putExtra("orderId", "NOSUCH")).setup().get();
		// An order id the store does not have brings up the empty view instead of a list.
		Wait.until(() -> screen.findViewById(R.id.comm_no_ly).getVisibility() == View.VISIBLE);
	}
}

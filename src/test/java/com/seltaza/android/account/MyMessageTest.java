/*
 * Tests MyMessage against the stub server's messages. The list loads ten rows first and the next
 * page when scrolled to its end. A tapped message is marked read on the server, and deleting the
 * last message brings up the empty hint.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.MyMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The message list: newest first, 10 a page, read on tap, deleted on long press. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageTest {

	@Rule
	public final ServerData data = new ServerData();

	private static int status(int id) {
		return StubServer.store().find("messages", "id", String.valueOf(id)).get("status").getAsInt();
	}

	@Test
	public void listsPagesAndMarksATappedMessageRead() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MyMessage activity = Robolectric.buildActivity(MyMessage.class).setup().get();
		ListView list = Screens.list(activity, R.id.message_list);
		Screens.waitForRows(list, 10);
		assertEquals("系统维护通知", Screens.rowText(list, 0, R.id.message_item_topic));
		// Selecting position 10 reaches the end of the ten loaded rows, which loads the next page:
		// 12 rows in all for this user.
		list.setSelection(10);
		Screens.waitForRows(list, 12);

		// Message 11 starts at status 1; tapping position 2, data row 1, must turn it to 3.
		assertEquals(1, status(11));
		list.performItemClick(null, 2, 2);
		Wait.until(() -> status(11) == 3);
	}

	@Test
	public void deletingTheLastMessageShowsTheEmptyHint() throws Exception {
		AccountLogin.logIn("lina2014", "abc123");
		MyMessage activity = Robolectric.buildActivity(MyMessage.class).setup().get();
		ListView list = Screens.list(activity, R.id.message_list);
		Screens.waitForRows(list, 1);
		Screens.longPress(list, 0);
		Screens.confirm();
		Wait.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.message_no_ly).getVisibility());
		// Deletion sets message 13's status to 4 instead of removing its row from the store.
		assertEquals(4, status(13));
	}
}

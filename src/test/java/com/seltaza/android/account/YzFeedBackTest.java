/*
 * Checks that the feedback screen refuses whitespace-only text with a toast and no request, and
 * that other text is stored by the StubServer under "feedback" before the screen closes.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.YzFeedBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Feedback: blank text stays here, other text reaches the server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class YzFeedBackTest {

	@Rule
	public final ServerData data = new ServerData();

	@Test
	public void sendsTheTextUnlessBlank() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		YzFeedBack activity = Robolectric.buildActivity(YzFeedBack.class).setup().get();
		EditText text = (EditText) activity.findViewById(R.id.yz_feedback_con);
		// Three spaces count as blank, so the text is trimmed before the emptiness check.
		text.setText("   ");
		activity.findViewById(R.id.yz_feedback_btn).performClick();
		assertEquals("少写了点吧！", ShadowToast.getTextOfLatestToast());
		// A null request method shows that the blank text started no request.
		assertNull(BaseNoTitleActivity.getRequestMethod(activity));
		text.setText("希望增加\"夜间\"模式");
		activity.findViewById(R.id.yz_feedback_btn).performClick();
		// The screen finishes only after the send, so finishing is the signal to read the store.
		Wait.until(activity::isFinishing);
		JsonArray sent = StubServer.store().array("feedback");
		// The newest feedback row holds the message exactly, inner quotes included.
		assertEquals("希望增加\"夜间\"模式", sent.get(sent.size() - 1).getAsJsonObject().get("message").getAsString());
	}
}

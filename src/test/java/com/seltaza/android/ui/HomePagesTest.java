/*
 * Robolectric tests check store news, a special-service row and the web viewer it opens. Only the
 * news test registers the test client and waits for data. The viewer tests build YzWebView from an
 * intent, with either a page link or, when type is 1, HTML text. They then check what
 * ProgressWebView loaded and which bars are shown.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.widget.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Store news, the special-service rows and the web viewer they open. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

	@Test
	public void storeNewsNewestFirst() throws Exception {
		// Only this test talks to the server, so the client is registered here instead of in a
		// @Before method.
		TestClient.register();
		YzStores stores = Robolectric.buildActivity(YzStores.class).setup().get();
		ExpandableListView list = (ExpandableListView) stores.findViewById(R.id.commodity_list);
		Wait.until(() -> list.getExpandableListAdapter() != null);
		// Three news entries are shown, and group 0 is the newest, with its body as the group's
		// first child.
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		View news = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("新店开业酬宾", ((TextView) news.findViewById(R.id.stores_topic)).getText().toString());
		assertEquals("徐家汇店", ((TextView) news.findViewById(R.id.stores_name)).getText().toString());
		View body = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("开业三天，满200元送50元购物券。", ((TextView) body.findViewById(R.id.stores_content)).getText().toString());
	}

	@Test
	public void specialServiceRowOpensItsPageInTheWebViewer() {
		YzSpecialService service = Robolectric.buildActivity(YzSpecialService.class).setup().get();
		// Row 3 passes a bundled asset page in the links extra.
		service.findViewById(R.id.yz_special_rl_3).performClick();
		Intent next = shadowOf(service).getNextStartedActivity();
		assertEquals(YzWebView.class.getName(), next.getComponent().getClassName());
		assertEquals("file:///android_asset/html/zhifu.html", next.getStringExtra("links"));

		// The viewer is built from the very intent the row started, so this checks the hand-off
		// end to end.
		YzWebView web = Robolectric.buildActivity(YzWebView.class, next).setup().get();
		assertEquals("支付说明", web.getTitleText().getText().toString());
		ProgressWebView page = (ProgressWebView) web.findViewById(R.id.goods_info_infos);
		assertEquals("file:///android_asset/html/zhifu.html", shadowOf(page).getLastLoadedUrl());
		// For a link, the bottom bar shows and the back button is hidden. The back key then
		// finishes the viewer.
		assertEquals(View.VISIBLE, web.findViewById(R.id.web_bottom).getVisibility());
		assertEquals(View.GONE, web.findViewById(R.id.web_back).getVisibility());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}

	@Test
	public void htmlTextShowsWithoutTheBar() {
		// Type 1 makes links HTML text, loaded with loadDataWithBaseURL instead of as a URL, and
		// the bottom bar stays hidden.
		Intent intent = new Intent().putExtra("title", "图文详情").putExtra("type", 1).putExtra("links", "<p>详情</p>");
		YzWebView web = Robolectric.buildActivity(YzWebView.class, intent).setup().get();
		ProgressWebView page = (ProgressWebView) web.findViewById(R.id.goods_info_infos);
		assertEquals("<p>详情</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
		assertEquals(View.GONE, web.findViewById(R.id.web_bottom).getVisibility());
	}
}

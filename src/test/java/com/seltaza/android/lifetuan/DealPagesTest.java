/*
 * Tests the screens reached from a deal, each started through Tuan.start after Tuan.client. It
 * checks an ad-slot list and the deal its rows open, and comment paging that stops on an empty
 * reply. It also checks how YzOrderDetailActivity treats detail_str by type, the store map's
 * marker moving on a tap, and the image gallery with its storage check. The last test covers the
 * location text and markers on TuanMain.
 */
package com.seltaza.android.lifetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.GroupDetailInfo;
import com.seltaza.android.domain.PositionInfo;
import com.seltaza.android.widget.MyGallery;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pages around a deal: ad slots, comments, the detail page, the store map, the gallery, the map test. */
@RunWith(RobolectricTestRunner.class)
public class DealPagesTest {

	@Before
	public void registerClient() throws Exception {
		Tuan.client();
	}

	@Test
	public void adSlotListsItsDealsUnderItsBanner() throws Exception {
		TuanadActivity ad = Tuan.start(TuanadActivity.class,
				new Intent().putExtra("isclock", false).putExtra("location", 1).putExtra("texttitle", "周末去哪儿"));
		ListView list = (ListView) ad.findViewById(R.id.tuanad_list);
		// Slot 1 fills its list asynchronously, and its 4 rows are 1 header plus 3 deals.
		Wait.until(() -> list.getAdapter() != null && list.getCount() == 4);
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals("周末去哪儿", ad.getTitleText().getText().toString());
		Thread.sleep(850);
		// Position 2 is the second deal after the header, and it opens deal 7.
		list.performItemClick(null, 2, 0);
		assertEquals(7, Tuan.next(ad).getIntExtra("life_group_item", 0));
	}

	@Test
	public void commentsComePagedUntilAnEmptyPage() {
		YzGroupComment comments = Tuan.start(YzGroupComment.class, new Intent().putExtra("team_id", 1));
		ListView list = (ListView) comments.findViewById(R.id.rank_list);
		Wait.until(() -> list.getAdapter() != null);
		// The first reply gives a page of 10 comments.
		assertEquals(10, list.getCount());
		// Resting on row 9, the last, with an idle scroll state asks for the next page, which adds
		// 2 to make 12; the no-data view stays hidden because rows exist.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		comments.scrollListener.onScrollStateChanged(list, 0);
		Wait.until(() -> list.getCount() == 12);
		assertEquals(View.GONE, comments.findViewById(R.id.data_no_search).getVisibility());

		YzGroupComment none = Tuan.start(YzGroupComment.class, new Intent().putExtra("team_id", 3));
		// Team 3 has no comments, so its first empty reply shows the no-data view.
		Wait.until(() -> none.findViewById(R.id.data_no_search).getVisibility() == View.VISIBLE);
	}

	@Test
	public void detailPageShowsHtmlWithoutBarAndUrlWithIt() {
		YzOrderDetailActivity html = Tuan.start(YzOrderDetailActivity.class, new Intent().putExtra("title", "本单详情")
				.putExtra("type", 1).putExtra("detail_str", "<p>套餐</p>"));
		// Type 1 shows detail_str as HTML and hides the bottom bar, while type 0 loads detail_str
		// as a URL in the WebView and shows the bar.
		assertEquals(View.GONE, html.findViewById(R.id.web_bottom).getVisibility());
		YzOrderDetailActivity page = Tuan.start(YzOrderDetailActivity.class, new Intent().putExtra("title", "活动")
				.putExtra("type", 0).putExtra("detail_str", "http://127.0.0.1/help.html"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.web_bottom).getVisibility());
		assertEquals("http://127.0.0.1/help.html",
				shadowOf((WebView) page.findViewById(R.id.goods_info_infos)).getLastLoadedUrl());
	}

	@Test
	public void storeTapMovesTheMarkerToThatStore() {
		// Stores are built with Gson from JSON, giving the x and y values that the map reads as
		// longitude and latitude.
		PositionInfo a = new Gson().fromJson("{\"title\":\"一店\",\"address\":\"泉城路1号\",\"x\":121.48,\"y\":31.23}", PositionInfo.class);
		PositionInfo b = new Gson().fromJson("{\"title\":\"二店\",\"address\":\"经十路2号\",\"x\":121.50,\"y\":31.25}", PositionInfo.class);
		YzPositionActivity map = Tuan.start(YzPositionActivity.class, new Intent().putExtra("jing_du", 121.48)
				.putExtra("wei_du", 31.23).putExtra("store_list", new ArrayList<PositionInfo>(Arrays.asList(a, b))));
		ListView list = (ListView) map.findViewById(R.id.store_list);
		assertEquals(2, list.getCount());
		// The map starts at the first store's point, and tapping row 1 moves it to the second:
		// 121.50 from x and 31.25 from y, compared exactly.
		list.performItemClick(null, 1, 0);
		assertEquals(121.50, YzPositionActivity.getLongitude(map), 0);
		assertEquals(31.25, YzPositionActivity.getLatitude(map), 0);
	}

	@Test
	public void galleryShowsTheImagesAndNeedsStorageToSave() {
		GroupDetailInfo info = new Gson().fromJson("{\"id\":1,\"imagearr\":[\"http://127.0.0.1/1.jpg\",\"http://127.0.0.1/2.jpg\"]}",
				GroupDetailInfo.class);
		GroupGoodsGallery gallery = Tuan.start(GroupGoodsGallery.class, new Intent().putExtra("group_info", info));
		// Each URL in imagearr becomes one gallery item, so there are 2.
		assertEquals(2, ((MyGallery) gallery.findViewById(R.id.mygallery)).getAdapter().getCount());
		// With external storage reported as removed, the save button only toasts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		gallery.findViewById(R.id.title_bar_right).performClick();
		assertEquals("您的存储卡暂时不能使用。", ShadowToast.getTextOfLatestToast());

		GroupGoodsGallery empty = Tuan.start(GroupGoodsGallery.class,
				new Intent().putExtra("group_info", new GroupDetailInfo()));
		// A GroupDetailInfo with no images shows the thumbnail view instead.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.goods_info_thumb).getVisibility());
	}

	@Test
	public void mapTestShowsTheLocationAndMarkers() {
		TuanMain main = Tuan.start(TuanMain.class, new Intent());
		TextView location = (TextView) main.findViewById(R.id.mylocation);
		// The location text is filled asynchronously, so the test waits for it before checking the
		// latitude it contains.
		Wait.until(() -> location.getText().length() > 0);
		assertTrue(location.getText().toString().contains("31.2304"));
		assertEquals(36.68496, TuanMain.getDraggableMarker(main).getPosition().latitude, 0);
		assertNotNull(TuanMain.getFourthMarker(main));
	}
}

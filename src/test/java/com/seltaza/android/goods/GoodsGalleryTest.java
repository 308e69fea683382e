/*
 * Tests the gallery of a goods' pictures, opened with a GoodsInfomation parsed from a small
 * literal and an empty desc extra. The first test pages to the last picture to reveal the link to
 * the details. The second opens with no pictures and tries saving while external storage is
 * unavailable.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;
import android.widget.Gallery;

import com.google.gson.Gson;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.domain.GoodsInfomation;
import com.seltaza.android.ui.GoodsGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A goods' pictures in the gallery: paged to the last, then the hint to the detail HTML. */
@RunWith(RobolectricTestRunner.class)
public class GoodsGalleryTest {

	/**
	 * pictures is spliced into the JSON as raw text, so callers pass a JSON array literal.
	 */
	static GoodsGallery open(String pictures) {
		GoodsInfomation goods = new Gson().fromJson("{\"goods_id\":\"1\",\"goods_thumb\":\"http://127.0.0.1:18765/images/goods/1_thumb.jpg\","
				+ "\"pictures\":" + pictures + "}", GoodsInfomation.class);
		return Robolectric.buildActivity(GoodsGallery.class, GoodsTests.intent(GoodsGallery.class)
				.putExtra("goodsinfo", goods).putExtra("desc", "")).setup().get();
	}

	@Test
	public void picturesPagedToTheLastShowTheDetailHint() throws Exception {
		TestClient.register();
		GoodsGallery gallery = open("[\"http://127.0.0.1:18765/images/goods/1_1.jpg\",\"http://127.0.0.1:18765/images/goods/1_2.jpg\"]");
		Gallery pictures = (Gallery) gallery.findViewById(R.id.mygallery);
		// The gallery holds one item per URL in pictures.
		assertEquals(2, pictures.getAdapter().getCount());
		assertEquals(View.GONE, gallery.findViewById(R.id.look_up_detail).getVisibility());
		// The selection listener is called by hand with position 1, the last index of two
		// pictures, which is when the detail hint appears.
		pictures.setSelection(1);
		pictures.getOnItemSelectedListener().onItemSelected(pictures, null, 1, 1);
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.look_up_detail).getVisibility());
	}

	@Test
	public void noPicturesShowsTheThumbnailAndSavingNeedsStorage() throws Exception {
		TestClient.register();
		GoodsGallery gallery = open("[]");
		// An empty pictures array falls back to showing the goods thumbnail.
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.goods_info_thumb).getVisibility());
		// With external storage reported as removed, the save button only toasts that the card
		// cannot be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		gallery.findViewById(R.id.title_bar_right).performClick();
		assertEquals("您的存储卡暂时不能使用。", ShadowToast.getTextOfLatestToast());
	}
}

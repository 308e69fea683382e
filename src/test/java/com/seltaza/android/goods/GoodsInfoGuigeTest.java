/*
 * Tests the spec list screen, which shows the "name:value" lines passed as the guige string list,
 * and its empty state. It also checks the static choice page, which needs no extras.
 */
package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.ui.YzGoodsInfo_Guige;
import com.seltaza.android.ui.YzGoodsInfo_Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The spec list a goods detail hands over ("name:value" lines), and the static choice page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoGuigeTest {

	/**
	 * The lines go in unchanged as an ArrayList extra, and open() with no arguments passes an
	 * empty list.
	 */
	static YzGoodsInfo_Guige open(String... lines) {
		return Robolectric.buildActivity(YzGoodsInfo_Guige.class, GoodsTests.intent(YzGoodsInfo_Guige.class)
				.putStringArrayListExtra("guige", new ArrayList<String>(Arrays.asList(lines)))).setup().get();
	}

	@Test
	public void specLinesListedOrNoData() {
		YzGoodsInfo_Guige guige = open("品牌:华为", "屏幕:6.0英寸");
		ListView list = (ListView) guige.findViewById(R.id.goods_info_guige_list);
		assertEquals(2, list.getAdapter().getCount());
		// Each row is a plain TextView that shows its line as given.
		assertEquals("屏幕:6.0英寸", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		guige.findViewById(R.id.title_bar_left).performClick();
		assertEquals(true, guige.isFinishing());

		YzGoodsInfo_Guige empty = open();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.goods_info_guige_nodata).getVisibility());
		// With no lines the screen shows the no-data view and sets no adapter.
		assertNull(((ListView) empty.findViewById(R.id.goods_info_guige_list)).getAdapter());
	}

	@Test
	public void choicePageShowsColourSizeAndQuantity() {
		// The choice page is built without an intent and shows fixed defaults: the single colour
		// option and a quantity of 1.
		YzGoodsInfo_Select select = Robolectric.buildActivity(YzGoodsInfo_Select.class).setup().get();
		assertEquals("选择颜色、尺码、数量", select.getTitleText().getText().toString());
		assertEquals(View.VISIBLE, select.findViewById(R.id.goods_info_select_pop_color_single).getVisibility());
		assertEquals("1", ((TextView) select.findViewById(R.id.goods_info_select_pop_num_show)).getText().toString());
	}
}

package com.seltaza.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzSearch;
import com.seltaza.android.widget.KeywordsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The search tab: the keyword cloud and the search box with its history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void keywordOpensTheGoodsListWithoutHistory() throws Exception {
		TestClient.register();
		YzSearch search = Robolectric.buildActivity(YzSearch.class).setup().get();
		assertFalse(search.getSharedPreferences("FirstPreferences", Context.MODE_PRIVATE).getBoolean("FirstSearch", true));
		KeywordsFlow flow = (KeywordsFlow) search.findViewById(R.id.keywordsflow);
		assertEquals(View.INVISIBLE, search.getLeftContainer().getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(flow.getChildCount() > 0);
		TextView word = (TextView) flow.getChildAt(0);
		word.performClick();
		Intent goods = GoodsTests.started(search);
		assertEquals(CommodityList.class.getName(), goods.getComponent().getClassName());
		assertEquals(word.getText().toString(), goods.getStringExtra("goods_name"));
		assertEquals(0, search.getSearchResult().getData().size());
	}

	@Test
	public void typedWordSavedAndSearched() throws Exception {
		TestClient.register();
		YzSearch search = Robolectric.buildActivity(YzSearch.class).setup().get();
		search.findViewById(R.id.search_edit_tip).performClick();
		assertEquals(View.VISIBLE, search.getSearchNoText().getVisibility());
		search.findViewById(R.id.title_bar_right).performClick();
		assertEquals("您总得写点什么吧！", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.search_edit)).setText("豆浆机");
		search.findViewById(R.id.title_bar_right).performClick();
		Intent goods = GoodsTests.started(search);
		assertEquals("豆浆机", goods.getStringExtra("goods_name"));
		assertTrue((goods.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("豆浆机", search.getSearchResult().getData().get(0).getSearch_name());

		// search mode again: the word is in the history; a row searches it, clear empties it
		search.findViewById(R.id.search_edit_tip).performClick();
		assertEquals(View.VISIBLE, search.getSearchList().getVisibility());
		search.getSearchList().performItemClick(null, search.getSearchList().getHeaderViewsCount(), 0);
		assertEquals("豆浆机", GoodsTests.started(search).getStringExtra("goods_name"));
		search.findViewById(R.id.title_bar_search_clear).performClick();
		assertEquals(View.VISIBLE, search.getSearchNoText().getVisibility());
	}

	@Test
	public void shakeShowsTheServerKeywords() throws Exception {
		TestClient.register();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		YzSearch search = Robolectric.buildActivity(YzSearch.class).setup().get();
		Wait.until(() -> BaseNoTitleActivity.getSoapResult(search) != null);
		// the cloud takes a new layout only 800 ms (wall clock) after the last one
		Thread.sleep(900);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (int i = 0; i < 2; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 60f * i, 0, 0 })
					.setTimestamp(100000000L * (i + 1)).build());
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		List<String> topics = Arrays.asList("华为", "坚果", "电饭煲", "耳机", "T恤", "小米");
		KeywordsFlow flow = (KeywordsFlow) search.findViewById(R.id.keywordsflow);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		int shown = 0;
		for (int i = 0; i < flow.getChildCount(); i++) {
			if (flow.getChildAt(i).getVisibility() == View.VISIBLE) {
				shown++;
				assertTrue(topics.contains(((TextView) flow.getChildAt(i)).getText().toString()));
			}
		}
		assertTrue(shown > 0);
	}
}

/*
 * Tests the search tab YzSearch, with an accelerometer added to the shadow sensor manager before
 * each test so a shake can be driven. tilt sends one reading and pauses. The first test awaits the
 * keyword reply, shakes, checks the floating keywords come from the server's list, searches one of
 * them, and checks that a later visit shows the logo and opens the scanner. The second covers
 * typed search: an empty box is refused, a search starts and clears the box, the history list
 * repeats it, clearing shows the hint, and back closes the editor.
 */
package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzSearch;
import com.seltaza.android.widget.KeywordsFlow;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** The search tab: the shake keywords, a typed search and its history. */
@RunWith(RobolectricTestRunner.class)
public class YzSearchTest {

	/**
	 * The shadow of the application's sensor manager; events sent through it reach the listeners
	 * the screen registered.
	 */
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added so the screen finds an accelerometer when it asks for one.
		sensors.addSensor(accelerometer);
	}

	private void tilt(float x) throws InterruptedException {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
		// The pause puts real time between readings, so two calls count as separate samples rather
		// than one burst.
		Thread.sleep(100);
	}

	@Test
	public void shakeShowsTheServerKeywordsAndAKeywordSearches() throws Exception {
		YzSearch search = Robolectric.buildActivity(YzSearch.class).setup().get();
		// First visit: the guide, no logo.
		assertEquals(View.INVISIBLE, search.getLeftContainer().getVisibility());
		YzHomeBateTest.reply(search);
		tilt(0);
		// A reading of 0 then 200 on the x axis: a large change between two samples, which is what
		// the shake is made of.
		tilt(200);
		// Idled so the keyword view updates posted by the shake have run.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> topics = Arrays.asList("华为", "坚果", "电饭煲", "耳机", "T恤", "小米");
		KeywordsFlow flow = (KeywordsFlow) search.findViewById(R.id.keywordsflow);
		// containsAll, so the flow may show any subset of the six words in any order.
		assertTrue(topics.containsAll(flow.getKeywords()));

		// onClick is given a new TextView holding the keyword, the way a tapped keyword view would
		// reach it.
		TextView word = new TextView(search);
		word.setText("耳机");
		search.onClick(word);
		Intent list = shadowOf(search).getNextStartedActivity();
		assertEquals(CommodityList.class.getName(), list.getComponent().getClassName());
		assertEquals("耳机", list.getStringExtra("goods_name"));

		YzSearch again = Robolectric.buildActivity(YzSearch.class).setup().get();
		// On a second visit the guide is past and the left container is shown.
		assertEquals(View.VISIBLE, again.getLeftContainer().getVisibility());
		again.findViewById(R.id.title_bar_right).performClick();
		assertEquals(YzScanActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void typedTextSearchesAndStaysInTheHistory() {
		YzSearch search = Robolectric.buildActivity(YzSearch.class).setup().get();
		search.findViewById(R.id.search_edit_tip).performClick();
		assertEquals(View.VISIBLE, search.getSearchEdit().getVisibility());
		assertEquals(View.VISIBLE, search.getSearchNoText().getVisibility());

		search.findViewById(R.id.title_bar_right).performClick();
		// The title bar button with an empty box only shows a toast and starts nothing.
		assertEquals("您总得写点什么吧！", ShadowToast.getTextOfLatestToast());

		search.getSearchEdit().setText("电饭煲");
		search.findViewById(R.id.title_bar_right).performClick();
		Intent list = shadowOf(search).getNextStartedActivity();
		assertEquals("电饭煲", list.getStringExtra("goods_name"));
		// Searching clears the box, so the next edit starts empty.
		assertEquals("", search.getSearchEdit().getText().toString());

		search.findViewById(R.id.search_edit_tip).performClick();
		// Reopening the editor shows the history, whose first row is the term just searched.
		assertEquals(View.VISIBLE, search.getSearchList().getVisibility());
		search.getSearchList().performItemClick(null, 0, 0);
		assertEquals("电饭煲", shadowOf(search).getNextStartedActivity().getStringExtra("goods_name"));

		search.findViewById(R.id.title_bar_search_clear).performClick();
		assertEquals(View.VISIBLE, search.getSearchNoText().getVisibility());

		// Back while editing closes the editor and shows the content again rather than leaving the
		// screen.
		search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, search.getSearchEdit().getVisibility());
		assertEquals(View.VISIBLE, search.getContentView().getVisibility());
	}
}

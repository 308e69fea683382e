/*
 * Tests searching for deals, with Tuan.client called before each test. TuanSearchActivity turns
 * typed, IME-submitted or tapped keywords into a TuanSearchResult intent, and an empty query only
 * toasts. search starts the result screen and waits for rows or the no-data view, and results
 * reads the wrapped TeamListAdapter or null. Paging is driven in two ways: by calling
 * ResultRefreshListener.onPullUpToRefresh directly, and by pullUp, which feeds real touch events
 * to the pull-to-refresh view. The tests also check that a sort resets paging.
 */
package com.seltaza.android.lifetuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.widget.KeywordsFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ResultRefreshListener;
import unnamed.TeamListAdapter;

/** Searching deals: the keyword screen (TuanSearchActivity) and its results (TuanSearchResult). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void registerClient() throws Exception {
		Tuan.client();
	}

	@Test
	public void typedOrTappedKeywordOpensResultsEmptyOneToasts() {
		TuanSearchActivity search = Tuan.start(TuanSearchActivity.class, new Intent());
		// The edit field shows only after its tip is tapped, and the search button with nothing
		// typed only toasts.
		search.getSearchEditTip().performClick();
		assertEquals(View.VISIBLE, search.getSearchEdit().getVisibility());
		search.findViewById(R.id.title_bar_right).performClick();
		assertEquals("您总得写点什么吧！", ShadowToast.getTextOfLatestToast());

		search.getSearchEdit().setText("火锅");
		search.findViewById(R.id.title_bar_right).performClick();
		Intent result = Tuan.next(search);
		assertEquals(TuanSearchResult.class.getName(), result.getComponent().getClassName());
		assertEquals("火锅", result.getStringExtra("tuansearch"));

		search.getSearchEdit().setText("KTV");
		// The IME search action opens results exactly as the button does.
		search.getSearchEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("KTV", Tuan.next(search).getStringExtra("tuansearch"));

		KeywordsFlow cloud = (KeywordsFlow) search.findViewById(R.id.tuankeywordsflow);
		TextView keyword = (TextView) cloud.getChildAt(0);
		keyword.performClick();
		// A keyword tapped in the cloud is sent unchanged as the query.
		assertEquals(keyword.getText().toString(), Tuan.next(search).getStringExtra("tuansearch"));
	}

	private static TeamListAdapter results(TuanSearchResult result) {
		ListView list = ((PullToRefreshListView) result.findViewById(R.id.searchresulttest_listview)).getRefreshableView();
		// It returns null while the list has no adapter, so search can also finish on the no-data
		// view.
		return list.getAdapter() == null ? null
				: (TeamListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static TuanSearchResult search(String keyword) {
		TuanSearchResult result = Tuan.start(TuanSearchResult.class, new Intent().putExtra("tuansearch", keyword));
		Wait.until(() -> results(result) != null || result.findViewById(R.id.lifetuan_nodata).getVisibility() == View.VISIBLE);
		return result;
	}

	@Test
	public void resultsMatchTheKeywordAndSortByThePickedOrder() {
		TuanSearchResult result = search("火锅");
		assertEquals("火锅", result.getTitleText().getText().toString());
		assertEquals(2, results(result).getCount());
		result.findViewById(R.id.title_bar_right).performClick();
		// tuanlife_pop4 is the price-ascending entry; after its reply the entry turns red and the
		// cheapest match comes first.
		TextView priceAsc = (TextView) Tuan.popup().getContentView().findViewById(R.id.tuanlife_pop4);
		TeamListAdapter before = results(result);
		priceAsc.performClick();
		Wait.until(() -> results(result) != before);
		assertEquals(Color.RED, priceAsc.getCurrentTextColor());
		assertEquals("100元代金券(火锅)", results(result).getItem(0).getTitle());

		// A keyword matching no deal shows the no-data view.
		assertEquals(View.VISIBLE, search("没有这种团购").findViewById(R.id.lifetuan_nodata).getVisibility());
	}

	@Test
	public void pullingUpAppendsTheNextPageAndAnEmptyPageNothing() {
		TuanSearchResult result = search("区");
		// This keyword matches more than a page, so the first reply gives 15 rows.
		assertEquals(15, results(result).getCount());
		PullToRefreshListView list = (PullToRefreshListView) result.findViewById(R.id.searchresulttest_listview);
		ResultRefreshListener refresh = new ResultRefreshListener(result);
		refresh.onPullUpToRefresh(list);
		Wait.until(() -> results(result).getCount() == 18);
		// Each reply replaces the object getSoapResult returns, so a new object shows that the
		// empty third reply arrived; the looper is then idled so any list update runs before the
		// count is checked, which must still be 18.
		Object page2 = BaseNoTitleActivity.getSoapResult(result);
		refresh.onPullUpToRefresh(list);
		Wait.until(() -> BaseNoTitleActivity.getSoapResult(result) != page2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(18, results(result).getCount());
	}

	/** A finger on the list's last row drags it up past the threshold and lets go. */
	private static void pullUp(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		// The last row is selected and the looper idled so the view sees the list at its end,
		// where a pull up can start.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 600 }, { MotionEvent.ACTION_MOVE, 10 },
				{ MotionEvent.ACTION_UP, 10 } }) {
			// MotionEvent.obtain takes downTime, eventTime, action, x, y and meta state, so this
			// presses at y 600, moves to y 10 and lifts there, all at x 10, dragging 590 pixels
			// up; each event is recycled after it is dispatched.
			MotionEvent event = MotionEvent.obtain(now, now, step[0], 10, step[1], 0);
			view.onTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void aSortAfterTheLastPagePullsUpTheNextPageAgain() {
		TuanSearchResult result = search("区");
		PullToRefreshListView list = (PullToRefreshListView) result.findViewById(R.id.searchresulttest_listview);
		pullUp(list);
		Wait.until(() -> results(result).getCount() == 18);
		Object page2 = BaseNoTitleActivity.getSoapResult(result);
		pullUp(list);
		// Reached through the gesture, the empty third page is again detected by the changed
		// result object.
		Wait.until(() -> BaseNoTitleActivity.getSoapResult(result) != page2);
		shadowOf(Looper.getMainLooper()).idle();

		result.findViewById(R.id.title_bar_right).performClick();
		TeamListAdapter before = results(result);
		// tuanlife_pop2 picks a new order, which restarts at 15 rows, and a further pull up must
		// load the 18 again.
		Tuan.popup().getContentView().findViewById(R.id.tuanlife_pop2).performClick();
		Wait.until(() -> results(result) != before);
		assertEquals(15, results(result).getCount());
		pullUp(list);
		Wait.until(() -> results(result).getCount() == 18);
	}
}

/*
 * Shows a search screen with a title-bar search box and a flow of randomly drawn suggestion words,
 * and opens TuanSearchResult with the chosen text under the "tuansearch" extra. A typed search is
 * sent from the right title-bar button, and a suggestion is sent by tapping any TextView in the
 * flow. searchShown records whether the edit field has replaced the tip. searchHidden is set by
 * the lifecycle methods and the key handling, and isSearchHidden exposes it. Static accessors
 * expose the callback, the locator, the keyword refresh and the toast to other classes.
 */
package com.seltaza.android.lifetuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.widget.KeywordsFlow;

import java.util.Random;

import unnamed.CommonUtils;
import unnamed.Locator;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHandler;
import unnamed.SearchLocationListener;

public class TuanSearchActivity extends BaseActivity implements View.OnClickListener {

	private static final String tag = TuanSearchActivity.class.getSimpleName();
	/**
	 * Set only through setCallback. onPause removes it from handler, so a pending run is dropped
	 * when the screen leaves the foreground.
	 */
	private Runnable callback;
	/**
	 * Pool of suggestion words. fillKeywords draws from it at random, so a word can appear more
	 * than once or not at all.
	 */
	private static final String[] keywords = { "丁豪广场", "和谐广场", "KTV", "火锅", "婚纱", "自助", "美莲广场", "美容", "酒店", "发型", "按摩", "密室", "玉函银座", "万达广场", "阳光100", "电影", "洪家楼", "摄影", "泉城广场", "文化东路",  "山大路", "大明湖", "高新区", "历下区", "历城区", "天桥区", "市中区", "槐荫区", "章丘市", "洗车"};
	private KeywordsFlow keywordsFlow;
	private Locator locator = null;
	/**
	 * 判断搜索条是否存在
	 */
	private boolean searchShown = false;
	/**
	 * True after the edit field is opened, after a pause, and after a resume while the field is
	 * open. False when back closes the field, or after a resume with the tip showing.
	 */
	private boolean searchHidden = false;

	public Handler handler = new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_tuanlife_search);
		initSearchBar();
	}

	/**
	 * 初始化头部搜索框
	 */
	private void initSearchBar() {
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.yz_icon_title_search);

		getSearchEditTip().setText("输入商家、分类或商圈");
		getSearchEdit().setHint("输入商家、分类或商圈");
		getSearchEdit().setOnEditorActionListener(new SearchEditorActionListener(this));
		showSearchBar();
		
		getRightContainer().setOnClickListener(this);
		getLeftContainer().setOnClickListener(this);
		getSearchEditTip().setOnClickListener(this);
		keywordsFlow = (KeywordsFlow) findViewById(R.id.tuankeywordsflow);
		keywordsFlow.setDuration(1001L);
		keywordsFlow.setOnItemClickListener(this);
		fillKeywords(keywordsFlow, keywords);
		keywordsFlow.startLayout(1);
	}

	private static void fillKeywords(KeywordsFlow flow, String[] arr) {
		Random random = new Random();
		// Makes as many draws as the array has entries, with replacement. For example, 30 words
		// give 30 picks, and repeats are possible.
		for (int i = 0; i < arr.length; i++) {
			flow.addKeyword(arr[random.nextInt(arr.length)]);
		}
	}

	private void resetKeywords() {
		// Clearing first makes the flow hold only the new draw instead of adding it to the old
		// words.
		keywordsFlow.clearKeywords();
		fillKeywords(keywordsFlow, keywords);
		keywordsFlow.startLayout(1);
	}

	private void initLocator() {
		// A new Locator is made on each call. onResume calls this only while the tip, not the edit
		// field, is showing, and onPause stops it.
		locator = new Locator(this);
		locator.requestLocation(new SearchLocationListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left: // 返回
			hideSoftInput();
			finish();
			break;

		case R.id.title_bar_right: // 头部搜索
			String keywords = getSearchEdit().getText().toString().trim();
			// Text equal to the hint string is also rejected, so the placeholder itself is never
			// searched.
			if (CommonUtils.isEmpty(keywords) || keywords.equals("输入商家、分类或商圈")) {
				showToast("您总得写点什么吧！", Toast.LENGTH_SHORT);
			} else {
				hideSoftInput();
				Intent intent = new Intent(this, TuanSearchResult.class);
				intent.putExtra("tuansearch", keywords);
				// Only the typed search adds CLEAR_TOP. Suggestion taps start the result screen
				// without it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.search_edit_tip: // 搜索框
			showSearchEdit();
			break;
		default:
			// Any other clicked TextView counts as a suggestion word. Its text is searched
			// directly, with no empty check.
			if (v instanceof TextView) {
				String text = ((TextView) v).getText().toString();
				Log.d(tag, "keywords---->" + text);
				getSearchEdit().setText("");
				Intent intent = new Intent(this, TuanSearchResult.class);
				intent.putExtra("tuansearch", text);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open edit field and restores the tip. Only a back press while
			// the tip shows finishes the screen, and both paths consume the key.
			if (searchShown) {
				searchHidden = false;
				hideSoftInput();
				searchShown = false;
				getSearchEditTip().setVisibility(View.VISIBLE);
				getSearchEdit().setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void setCallback(TuanSearchActivity activity,
			Runnable runnable) {
		activity.callback = runnable;
	}

	@Override
	protected void onPause() {
		searchHidden = true;
		handler.removeCallbacks(callback);
		if (locator != null) {
			locator.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		getSearchEdit().setText("");
		// Leftover text is cleared. While the edit field is still open, location is not requested
		// again.
		if (searchShown)
			searchHidden = true;
		else {
			searchHidden = false;
			initLocator();
		}
		super.onResume();
	}

	public static String getTag() {
		return tag;
	}

	public static void showToast(TuanSearchActivity activity, String message,
			int duration) {
		activity.showToast(message, duration);
	}

	private void showSearchEdit() {
		searchShown = true;
		searchHidden = true;
		getSearchEditTip().setVisibility(View.GONE);
		getSearchEdit().setVisibility(View.VISIBLE);
		getSearchEdit().requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static boolean isSearchHidden(TuanSearchActivity activity) {
		return activity.searchHidden;
	}

	public static void refreshKeywords(TuanSearchActivity activity) {
		activity.resetKeywords();
	}

	public static Locator getLocator(TuanSearchActivity activity) {
		return activity.locator;
	}

	public static Runnable getCallback(TuanSearchActivity activity) {
		return activity.callback;
	}
}

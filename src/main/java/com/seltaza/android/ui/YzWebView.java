/*
 * Shows web content inside the app. onCreate inflates the layout, then initViews reads the
 * "links", "title" and "type" intent extras, wires the title bar and the bottom bar's buttons, and
 * calls loadPage. With type 0 the "links" string is loaded as a URL and the back, forward and
 * reload bar is shown. Any other type renders that string itself as HTML and hides the bar. The
 * hardware back key walks the page history before it closes the activity.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.widget.ProgressWebView;

import unnamed.WebDownloadListener;
import unnamed.WebPageClient;

public class YzWebView extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = YzWebView.class.getSimpleName();
	private ProgressWebView webView;
	private String url;
	private String title;
	private int pageType = 0;  // 0: 按网址加载，其它: 按HTML内容加载
	private RelativeLayout bottomBar;
	private ImageButton backButton, forwardButton, reloadButton;


	/**
	 * Must run after inflateContent, since every findViewById here looks in that layout. When
	 * "links" is absent nothing is loaded, and the bottom bar keeps the visibility set in the
	 * layout.
	 */
	private void initViews() {
		url = getIntent().getStringExtra("links");
		title = getIntent().getStringExtra("title");
		pageType = getIntent().getIntExtra("type", 0);
		hideRightContainer();
		setTitleText(title);
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		webView = (ProgressWebView) findViewById(R.id.goods_info_infos);
		bottomBar = (RelativeLayout) findViewById(R.id.web_bottom);
		backButton = (ImageButton) findViewById(R.id.web_back);
		forwardButton = (ImageButton) findViewById(R.id.web_forward);
		reloadButton = (ImageButton) findViewById(R.id.web_reload);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		if (url != null) {
			loadPage();
		}
	}

	private void loadPage() {
		updateNavButtons();
		// Settings and both clients are applied before the load call, so the first page already
		// uses them.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		if (pageType == 0) {
			webView.loadUrl(url);
		} else {
			// Here url holds markup rather than an address, and no base or history URL is given.
			webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		}
	}

	/**
	 * loadPage calls this before any load, so both history checks are false then and only reload
	 * is shown at first.
	 */
	private void updateNavButtons() {
		if (pageType == 0) {
			bottomBar.setVisibility(View.VISIBLE);
			if (webView.canGoBack()) {
				backButton.setVisibility(View.VISIBLE);
			} else {
				backButton.setVisibility(View.GONE);
			}
			if (webView.canGoForward()) {
				forwardButton.setVisibility(View.VISIBLE);
			} else {
				forwardButton.setVisibility(View.GONE);
			}
			reloadButton.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Static entry point to the private updateNavButtons for code outside this class; the caller
	 * passes the instance.
	 */
	public static void refreshNavButtons(YzWebView webView) {
		webView.updateNavButtons();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		// The content view must be inflated before initViews looks up its views.
		inflateContent(R.layout.yz_view_goods_infos);
		swipeBack.setCanSwipe(false);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.web_back:
			webView.goBack();
			break;
		case R.id.web_forward:
			webView.goForward();
			break;
		case R.id.web_reload:
			webView.reload();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back always returns true, whether it steps back in history or finishes; every other key
		// returns false and is left unhandled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else {
			result = false;
		}
		return result;
	}
}

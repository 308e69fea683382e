/*
 * Shows either a web address or an inline HTML string passed in the intent, in a ProgressWebView.
 * initViews reads the title, type and "detail_str" extras and, when content is present, calls
 * loadContent, which sets up the web view and loads it. Type 0 means content is a URL, and a
 * bottom bar of back, forward and reload buttons is shown. Any other type treats content as HTML
 * and hides that bar. updateBottomBar shows back and forward only when the web view has history in
 * that direction, and refreshBottomBar lets code outside the class rerun it. The hardware back key
 * steps back through page history before it closes the screen.
 */
package com.seltaza.android.lifetuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.widget.ProgressWebView;

import unnamed.OrderDetailDownloadListener;
import unnamed.OrderDetailWebViewClient;

/**
 * @Description: 网页
 *
 */
public class YzOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = YzOrderDetailActivity.class.getSimpleName();

    private int teamId;
    private String title;
    private String content;

    /**
     * 0 selects URL mode with the navigation bar; any other value selects inline HTML with no bar.
     */
    private int type = 0;

    private ProgressWebView webView;

    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton reloadButton;

    private RelativeLayout bottomBar;


    private void initViews() {
        Intent detailIntent = getIntent();
        teamId = detailIntent.getIntExtra("team_id", 0);

		title = detailIntent.getStringExtra("title");
		type = detailIntent.getIntExtra("type", 0);
		content = detailIntent.getStringExtra("detail_str");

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

        // With no "detail_str" extra nothing is loaded and the web view is not configured.
        if (content != null) {
            loadContent();
        }

    }

    private void loadContent() {
        // Runs before anything is loaded, so back and forward start hidden because there is no
        // history yet.
        updateBottomBar();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode makes a page start zoomed out to fit the
        // screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);


        webView.setWebViewClient(new OrderDetailWebViewClient(this));

        webView.setDownloadListener(new OrderDetailDownloadListener(this));

        // type 0 is a URL, anything else is inline HTML
        if (type == 0) {
            webView.loadUrl(content);
        } else {
            // No base URL is given, so relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    public static void refreshBottomBar(YzOrderDetailActivity activity) {
        activity.updateBottomBar();
    }

    private void updateBottomBar() {
        // Only URL mode shows the bar; the reload button is always visible while it is shown.
        if (type == 0) {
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.web_back:
                // Only steps back in the page history; the bar's visibility is not refreshed here.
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
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        YinzuoBaseService.registerActivity(this, TAG);
        inflateContent(R.layout.yz_view_goods_infos);
        swipeBack.setCanSwipe(false);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed whether or not history remains; every other key returns false
        // without reaching the base class handler.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            ret = false;
        }
        return ret;
    }

}

/*
 * Shows a shop's notice and its description in two web views, taken from the "info" intent extra.
 * A null text is replaced by a placeholder. Each text is wrapped in a small HTML page sized to the
 * device width and loaded straight from the string.
 */
package com.seltaza.android.b2b;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BHomeInfoList;
import com.seltaza.android.widget.ProgressWebView;

/**
 * 店铺公告 
 */
public class B2BItemNotice extends BaseActivity {

	private String tag = "B2BItemNotice";
	private ProgressWebView describeWebView, noticeWebView;
	private B2BHomeInfoList infoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate");
		inflateContent(R.layout.yz_activity_b2b_home_notice);
		YinzuoBaseService.registerActivityInPackage(this, "b2b",
				tag);
		swipeBack.setCanSwipe(false);
		hideTitleBar();
		initViews();
		initData();
	}

	private void initViews() {
		describeWebView = (ProgressWebView) findViewById(R.id.shop_describe_id);
		noticeWebView = (ProgressWebView) findViewById(R.id.shop_gonggao_id);
		// SINGLE_COLUMN reflows the content to the view width.
		describeWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		noticeWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

	}

	private void initData() {
		infoList = (B2BHomeInfoList) getIntent().getSerializableExtra("info");
		// When the data is null, neither view is loaded.
		if (infoList.getData() != null)
			showNotice();
	}

	private void showNotice() {
		String sNotice = infoList.getData().getShop_notice();
		sNotice = sNotice == null ? "暂无" : sNotice;
		sNotice = wrapHtml(sNotice);
		String sDescribe = infoList.getData().getShop_note();
		sDescribe = sDescribe == null ? "暂无" : sDescribe;
		sDescribe = wrapHtml(sDescribe);

		// With a null base URL, relative links and images inside the content do not resolve
		// against any site.
		describeWebView
				.loadDataWithBaseURL(null, sDescribe, "text/html", "utf-8",
						null);
		noticeWebView.loadDataWithBaseURL(null, sNotice, "text/html", "utf-8",
				null);
	}

	/** 将内容包装成适配屏幕宽度的Html页面 **/
	private String wrapHtml(String string) {
		// The viewport meta tag fixes the page to the device width and disables zooming, and the
		// CSS caps image width at 100%. The text is inserted as-is, so it is rendered as HTML
		// markup.
		String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, "
				+ "initial-scale=1.0, user-scalable=no\"> "
				+ "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
				+ string + "</body></html>";
		return html;
	}

}

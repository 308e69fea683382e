/*
 * Opens a bank payment page in a WebView by POSTing form fields to a URL. onCreate reads pay_id
 * and the matching serialized pay info from the intent before inflating the layout. initViews then
 * wires the buttons and calls buildPostData, which joins the fields of the chosen type into a form
 * string and picks the target URL. loadPayPage then configures the WebView and posts the form. The
 * back key moves back through the web history before it closes the screen. refreshNavButtons lets
 * other classes show the back and forward buttons only when the history allows them.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.domain.PayInfoCmb;
import com.seltaza.android.domain.PayInfoCmbList;
import com.seltaza.android.domain.PayInfoICBC;
import com.seltaza.android.domain.PayInfoICBCList;
import com.seltaza.android.widget.ProgressWebView;

import org.apache.http.util.EncodingUtils;

import unnamed.PayDownloadListener;
import unnamed.PayWebViewClient;

public class YzPayWebView extends BaseActivity implements View.OnClickListener {

	private ProgressWebView webView;
	private ImageButton backButton;
	private ImageButton forwardButton;
	private ImageButton reloadButton;
	private static final String logTag = YzPayWebView.class.getSimpleName();
	private PayInfoCmbList cmbPayInfo;
	private PayInfoICBCList icbcPayInfo;
	private String url;
	private String postData;
	/**
	 * Only 0 and 1 are handled; any other value leaves url and postData null, so no page is
	 * loaded.
	 */
	private int payType = 0;
	
	private void initViews(){
		hideRightContainer();
		setTitleText("\u7f51\u94f6\u652f\u4ed8");
		setLeftIcon(R.drawable.yz_btn_bar_back);
		getLeftContainer().setOnClickListener(this);

		webView = (ProgressWebView) findViewById(R.id.pay_web);
		backButton = (ImageButton) findViewById(R.id.web_back);
		forwardButton = (ImageButton) findViewById(R.id.web_forward);
		reloadButton = (ImageButton) findViewById(R.id.web_reload);
		
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		
		// buildPostData runs last, because loadPayPage needs webView, which is found above.
		buildPostData();
		
	}
	
	private void buildPostData(){
		// The branch must match the type onCreate deserialized; otherwise the pay info object used
		// here would be null.
		if(payType == 0){
			PayInfoCmb cmbInfo = cmbPayInfo.getData();
			String MfcISAPICommand = cmbInfo.getMfcISAPICommand();
			String BranchID = cmbInfo.getBranchID();
			String CoNo = cmbInfo.getCoNo();
			String BillNo = cmbInfo.getBillNo();
			String Date = cmbInfo.getDate();
			double Amount = cmbInfo.getAmount();
			// Fields are joined in a fixed order, with the amount appended as a double, so 100
			// becomes "Amount=100.0" and 12.5 becomes "Amount=12.5".
			postData = "MerchantUrl=" + cmbInfo.getMerchantUrl() + "&MerchantPara=" + cmbInfo.getMerchantPara() + 
					"&MfcISAPICommand=" + MfcISAPICommand + "&BranchID=" + BranchID + "&CoNo=" + CoNo + 
					"&BillNo=" + BillNo + "&Date=" + Date + "&Amount=" + Amount;
			url = cmbInfo.getAction();
			Log.d(logTag, postData);
			loadPayPage();
		}else if(payType == 1){
			PayInfoICBC icbcInfo = icbcPayInfo.getData();
			postData = "interfaceName=" + icbcInfo.getInterfaceName() + "&interfaceVersion=" + icbcInfo.getInterfaceVersion() + 
					"&tranData=" + icbcInfo.getTranData() + "&merSignMsg=" + icbcInfo.getMerSignMsg() + "&merCert=" + icbcInfo.getMerCert();
			url = icbcInfo.getIcbcregurl();
			loadPayPage();
		}
	}
	
	private void loadPayPage(){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setBuiltInZoomControls(true);
		// The WebView client and the download listener both receive this activity, so they can
		// reach it, for example through refreshNavButtons.
		webView.setWebViewClient(new PayWebViewClient(this));
	    webView.setDownloadListener(new PayDownloadListener(this));
	    Log.d(logTag, "postData-->" + postData);
	    Log.d(logTag, "url-->" + url);
	    
	    // postUrl sends the bytes as the body of a POST request to the chosen URL.
	    webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
	}
	
	private void updateNavButtons() {
		// Each button is shown only while the WebView can move in its direction, and is set to
		// GONE otherwise.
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
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pay_id is read first because it decides which class the payInfo extra is cast to.
		payType = getIntent().getIntExtra("pay_id", 0);
		if(payType == 0)
			cmbPayInfo = (PayInfoCmbList) getIntent().getSerializableExtra("payInfo");
		else if(payType == 1){
			icbcPayInfo = (PayInfoICBCList) getIntent().getSerializableExtra("payInfo");
			Log.d(logTag, "payInfoICBCList--->" + icbcPayInfo);
		}
		/* 设置Content View，亦即显示程序界面 */
		inflateContent(R.layout.yz_activity_pay_web);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key steps back through the web history while it can, and closes the screen
			// only at the first page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else {
			// Other keys return false without calling the superclass, so this activity does not
			// consume them.
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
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
		default:
			break;
		}
	}
	
	/**
	 * Static entry point for classes outside the activity to update the navigation buttons.
	 */
	public static void refreshNavButtons(YzPayWebView mainActivity) {
		mainActivity.updateNavButtons();
	}
}

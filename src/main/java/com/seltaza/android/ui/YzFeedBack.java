/*
 * Collects free-text feedback and posts it to "shop.user.feedback". The submit button rejects
 * blank input; otherwise it shows progress and sends buildFeedbackParams, which wraps the JSON
 * from buildMessageJson. The reply comes back through the static dispatchResult into handleResult.
 * On success handleResult closes the screen; on failure the screen stays open with the typed text.
 * The back icon and the back key both hide the keyboard before finishing.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.FeedbackHandler;

/**
 * 建议反馈界面
 */
public class YzFeedBack extends BaseActivity implements View.OnClickListener {
	
	private final static String TAG = YzFeedBack.class.getSimpleName();

	private EditText feedbackInput;
	private Button submitButton;
	
	/**
	 * Last parsed reply to the submit request.
	 */
	private BaseMessage response;

	Handler handler = new FeedbackHandler(YzFeedBack.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_feedback);
		YinzuoBaseService.registerActivity(this, TAG);
		
		initViews();

	}

	private void initViews() {
		hideRightContainer();
		
		setLeftIcon(R.drawable.yz_icon_title_back);
		setTitleText("建议反馈");
		
		feedbackInput = (EditText) findViewById(R.id.yz_feedback_con);
		submitButton = (Button) findViewById(R.id.yz_feedback_btn);
		
		getLeftContainer().setOnClickListener(YzFeedBack.this);
		submitButton.setOnClickListener(YzFeedBack.this);
	}
	
	private String buildMessageJson() {
		
		// the message is written as an escaped JSON string so quotes and line breaks stay valid
		StringBuffer sBuffer = new StringBuffer();
		// Gson.toJson on a String returns a quoted, escaped JSON string, e.g. typing "a", a line
		// break and "b" gives {"message":"a\nb"}.
		sBuffer.append("{").append("\"").append("message").append("\"")
		.append(":" + new Gson().toJson(feedbackInput.getText().toString()))
		.append("}");
		
		return sBuffer.toString();
	}

	private LinkedHashMap<String, String> buildFeedbackParams(){
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = buildMessageJson();
			Log.d(TAG, "fields-->" + fields);
			String aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			// The URL-encoded cipher text goes under requestMessages, after clientId; if
			// encryption throws, the map is returned empty.
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return params;
	}
	
	public static void dispatchResult(YzFeedBack obj, int action, String resultJson) {
		obj.handleResult(action, resultJson);
	}

	private void handleResult(int action, String resultJson) {
		Log.d(TAG, "result--------->" + resultJson);
		String aESCryptStr = null;
		try {
			// On a decryption failure the string stays null, Gson parses it to null, and the
			// failure toast below is shown.
			aESCryptStr = aesCrypt.decrypt(resultJson);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		
		Gson gson = new Gson();
		
		switch (action) {
		case 0:
			response = gson.fromJson(aESCryptStr, BaseMessage.class);
			// A null reply and a positive errno both show the failure toast and leave the typed
			// text in place for another try.
			if(response == null || response.getErrno()>0) {
				showToast("信息提交失败。", 2);
			} else {
				// The keyboard is hidden before finish so it is not left open when this screen
				// closes.
				hideSoftInput();
				showToast("谢谢您的建议，我们会做的更好！", 1);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			hideSoftInput();
			finish();
			break;
		case R.id.yz_feedback_btn:
			// CommonUtils.isBlank decides what counts as blank; blank input gets a toast and no
			// request is sent.
			if(CommonUtils.isBlank(feedbackInput.getText().toString())) {
				showToast("少写了点吧！", 2);
			} else {
				showProgress();
				sendRequest(handler, "shop.user.feedback", buildFeedbackParams(), 0);
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key hides the keyboard and finishes, like the title bar back icon, and
			// returns true to consume the event.
			hideSoftInput();
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Runs the login screen. It pre-fills a stored username, checks that both fields are filled, then
 * sends an AES-encrypted user/pass JSON as the "shop.user.login" request through handler. The
 * reply comes back through the static dispatchLoginResult, is decrypted and parsed with Gson into
 * UserLoginInfoList, and then either shows the server's error or saves the login data and closes.
 * The register and forgot-password buttons open their screens and close this one; forgot-password
 * passes along the typed username.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.UserLoginInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.LoginYinzuoHandler;

public class LoginYinzuo extends BaseActivity implements View.OnClickListener {

	private static final String TAG = LoginYinzuo.class.getSimpleName();
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String password;
	/** 用户名控件 */
	private EditText userNameEdit;
	/** 密码控件 */
	private EditText passwordEdit;
	/** 注册按钮 */
	private RelativeLayout registerButton;
	/** 忘记密码按钮 */
	private RelativeLayout forgetPasswordButton;
	/** 登录按钮 */
	private Button loginButton;
	/** 登录返回的信息 */
	private UserLoginInfoList loginInfo;
	/**
	 * Handler built with this activity and passed to sendRequest for the login call.
	 */
	Handler handler = new LoginYinzuoHandler(this);

	private void initViews() {
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
		setTitle(R.string.login_text);
		userNameEdit = (EditText) findViewById(R.id.user_login_user_ed);
		passwordEdit = (EditText) findViewById(R.id.user_login_pwd_ed);
		loginButton = (Button) findViewById(R.id.user_login_button);
		registerButton = (RelativeLayout) findViewById(R.id.user_reg_button);
		forgetPasswordButton = (RelativeLayout) findViewById(R.id.user_login_forget_pwd);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
	}

	/**
	 * Fills the username field only when a non-null, non-empty name is stored.
	 */
	private void fillSavedUserName() {
		userName = app.getUserName();
		if (userName != null && !userName.equals("")) {
			userNameEdit.setText(userName);
		}

	}

	/**
	 * Persists the returned user data through saveLoginInfo before closing the screen.
	 */
	private void finishLogin() {
		saveLoginInfo(loginInfo.getData());
		finish();
	}

	/**
	 * Returns the parameters in insertion order: clientId, then the encrypted credential JSON
	 * URL-encoded as UTF-8. If any step throws, the map is returned holding whatever was put
	 * before the failure.
	 */
	private LinkedHashMap<String, String> buildLoginParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// built as a JSON object so quotes in the credentials are escaped
			JsonObject loginJson = new JsonObject();
			loginJson.addProperty("user", userName);
			loginJson.addProperty("pass", password);
			String loginJsonString = loginJson.toString();
			String aESCryptStr = aesCrypt.encrypt(loginJsonString);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return params;
	}

	/**
	 * Decrypts the reply and acts only on code 0. A failed decrypt leaves the string null, Gson
	 * then yields null, and the method stops without feedback. An errno above 0 shows the server's
	 * error text; otherwise login completes only when data has a non-zero user_id, and the screen
	 * stays open in any other case.
	 */
	private void handleLoginResponse(int code, String result) {
		Gson rstData;
		Log.d(TAG, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		switch (code) {
		case 0:
			rstData = new Gson();
			loginInfo = rstData.fromJson(aESCryptStr, UserLoginInfoList.class);
			if (loginInfo == null) {
				break;
			}
			if (loginInfo.getErrno() > 0) {
				showToast(loginInfo.getError(), 2);
			} else {
				if (loginInfo.getData() != null && loginInfo.getData().getUser_id()!=0) {
					finishLogin();
				}
			}
			break;
		}
	}

	/**
	 * Static entry point that lets code outside the class deliver a response to the private
	 * handler method.
	 */
	public static void dispatchLoginResult(LoginYinzuo loginActivity, int code,
			String result) {
		loginActivity.handleLoginResponse(code, result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			hideSoftInput();
			finish();
			break;
		case R.id.user_login_button:
			// Both fields are read when the button is clicked; if either is empty, a toast is
			// shown and no request is sent.
			userName = userNameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			if (CommonUtils.isEmpty(userName)
					|| CommonUtils.isEmpty(password)) {
				showToast("用户名或密码不能为空哦", 0);
				return;
			}
			hideSoftInput();
			showProgress();
			// handleLoginResponse acts only on code 0.
			sendRequest(handler, "shop.user.login", buildLoginParams(), 0);
			break;
		case R.id.user_reg_button:
			// Finishing after starting registration removes this screen from the back stack.
			startActivity(new Intent(this, RegisterYinzuo.class));
			finish();
			break;
		case R.id.user_login_forget_pwd:
			// The typed username, possibly empty, is passed as the userName extra.
			userName = userNameEdit.getText().toString();
			Intent intent = new Intent(this, LoginYinzuoForget.class);
			intent.putExtra("userName", userName);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(LoginYinzuo.this, TAG);
		inflateContent(R.layout.yz_activity_login);
		initViews();
		// Must run after initViews, which looks up userNameEdit.
		fillSavedUserName();
	}
}

/*
 * Drives a password-recovery screen. Tapping the verify-code label asks the server to text a code
 * to the entered phone, and the submit button checks all five inputs before sending the new
 * password with that code. Both requests go through sendRequest with the activity's handler, each
 * as an AES-encrypted, URL-encoded JSON body next to the client id. handleResponse decrypts the
 * reply and switches on the same request codes: 1 for the code request and 0 for the reset. A
 * successful code request starts a two-minute countdown held in countDownTimer, which onDestroy
 * cancels; a successful reset opens LoginYinzuo and closes this screen.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.LoginForgetHandler;
import unnamed.VerifyCountDownTimer;
import unnamed.PhoneTextWatcher2;
import unnamed.VerifyCodeTextWatcher2;

public class LoginYinzuoForget extends BaseActivity implements View.OnClickListener{
	
	private final static String tag = LoginYinzuoForget.class.getSimpleName();
	private String userName;
	private String password;
	private String confirmPassword;
	private String phone;
	private String verifyCode;
	
	private BaseMessage message;
	
	private EditText userNameEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	private Button loginButton;
	private TextView tipsText;
	private TextView verifyCodeView;
	private VerifyCountDownTimer countDownTimer;
	
	/**
	 * The handler is built from this activity when the object is created. The public static
	 * accessors and dispatchResult at the end of the class are the only ways for code outside the
	 * class to reach its private views and handleResponse.
	 */
	Handler handler = new LoginForgetHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, tag);
		inflateContent(R.layout.yz_activity_pwdforget);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		// countDownTimer is only created after a successful code request, so it may still be null
		// when the screen closes.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}


			
	private void initViews() {
		this.hideRightContainer();
		this.setLeftIcon(R.drawable.yz_icon_title_back);
		this.getLeftContainer().setOnClickListener(this);
		this.setTitleText("找回密码");
		
		
		verifyCodeView = (TextView)this.findViewById(R.id.user_login_ver_tv);
		tipsText = (TextView)this.findViewById(R.id.user_login_tips);
		userNameEdit = (EditText)this.findViewById(R.id.user_login_user_ed);
		passwordEdit = (EditText)this.findViewById(R.id.user_login_pwd_ed);
		confirmPasswordEdit = (EditText)this.findViewById(R.id.user_login_pwd2_ed);
		phoneEdit = (EditText)this.findViewById(R.id.user_login_phone_ed);
		verifyCodeEdit = (EditText)this.findViewById(R.id.user_login_ver_ed);
		loginButton = (Button)this.findViewById(R.id.user_login_button);
		loginButton.setOnClickListener(this);
		verifyCodeView.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher2(this, null));
		verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher2(this, null));
		// A user name passed in the launching intent under "userName" fills in the field. Without
		// it the field stays empty, and userName stays null until a click reads the field.
		this.userName = this.getIntent().getStringExtra("userName");
		if (userName != null) {
			userNameEdit.setText(userName);
		}
		
		String tip = "温馨提示：您也可以联系示例商城客服帮您找回密码，电话：<font color='#ffa800'> 400-123-4567 </font>";
		
		tipsText.setText(Html.fromHtml(tip));
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_bar_left:
			hideSoftInput();
			finish();
			break;
			
		// Only the user name and phone are checked before asking for a code. Dashes are stripped
		// first, so an input of 12-34 is tested and sent as 1234.
		case R.id.user_login_ver_tv:
			userName = userNameEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			phone = phone.replace("-", ""); 
			if (CommonUtils.isEmpty(userName)) {
				this.showToast("请填写您的用户名。", 0);
			} else if (!CommonUtils.isPhoneNumber(phone)) {
				this.showToast("请填写正确的手机号码。", 0);
			} else {
				// buildResetParams reads the phone field set just above, so these assignments must
				// come before the call.
				this.sendRequest(handler, "shop.user.userAccountUnsafe", buildResetParams(), 1);
			}
			break;
			
		case R.id.user_login_button:
			userName = userNameEdit.getText().toString();
			password = passwordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			verifyCode = verifyCodeEdit.getText().toString();
			// The checks stop at the first failure, in this order: any empty field, user name
			// length, password length (both 6 to 20 characters inclusive), phone format, then
			// matching passwords. For example, a 5-character user name fails at the second check
			// even if the two passwords differ.
			if (CommonUtils.isEmpty(userName) || CommonUtils.isEmpty(password) || CommonUtils.isEmpty(confirmPassword) || CommonUtils.isEmpty(phone) || CommonUtils.isEmpty(verifyCode)) {
				this.showToast("所有框框都必须填哦。", 0);
			} else if (userName.length() < 6 || userName.length() > 20) {
				this.showToast("您的账号长度不符合规定哦。", 0);
			} else if (password.length() < 6 || password.length() > 20) {
				this.showToast("您的密码长度不符合规定哦。", 0);
			} else {
				// Dashes are removed here, after the emptiness check, so the stripped number is
				// the one that is validated and sent.
				phone = phone.replace("-", "");
				if (!CommonUtils.isPhoneNumber(phone)) {
					this.showToast("请填写正确的手机号码。", 0);
				} else {
					if (!password.equals(confirmPassword)) {
						this.showToast("两次输入的密码不同。", 0);
					} else {
						// Progress is shown only for the reset request; the code-request branch
						// sends without it.
						showProgress();
						this.sendRequest(handler, "shop.user.forgetPwdPhone", buildRegisterParams(), 0);
					}
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Builds the reset request from the four fields in the order they are added. The JSON is
	 * encrypted with aesCrypt, URL-encoded as UTF-8 under "requestMessages" and sent next to the
	 * client id. If encryption throws, the map comes back empty.
	 */
	private LinkedHashMap<String, String> buildRegisterParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			JsonObject json = new JsonObject();
			json.addProperty("user_name", userName);
			json.addProperty("pass", password);
			json.addProperty("phone", phone);
			json.addProperty("code", verifyCode);
			String fields = json.toString();
			String encryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	
	private LinkedHashMap<String, String> buildResetParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The JSON is built by joining strings around the stripped phone and the fixed action
			// "reset". It is then encrypted and encoded the same way as in buildRegisterParams.
			String fields = "{\"phone\":\"" + phone + "\"," + "\"act\":\"reset\"}";
			String encryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(encryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	
	/**
	 * The raw reply is decrypted first. If decryption throws, the reply is dropped without a
	 * toast. Both request codes parse the text into the shared message field as a BaseMessage and
	 * read errno as the outcome.
	 */
	private void handleResponse(int requestCode, String result) {
		Log.d(tag, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		Log.d(tag, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (requestCode) {
		case 0:
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			// For the reset, only a positive errno counts as an error, and the server's error text
			// is shown. Zero or a negative value counts as success.
			if (message.getErrno() > 0) {
				this.showToast(message.getError(), 2);
			} else {
				this.showToast("修改密码成功，请登录。", 1);
				Intent intent = new Intent(this, LoginYinzuo.class);
				this.startActivity(intent);
				finish();
			}
			break;
			
		case 1:
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			// For the code request, success needs errno exactly 0. An errno of -1 is therefore
			// reported as an error here, while the reset branch would treat it as success.
			if (message.getErrno() == 0) {
				this.showToast("验证码已经发送啦，请注意查收短信哦。", 1);
				// The countdown runs for 120 000 ms (1000 × 120) with a 1000 ms interval, which is
				// two minutes of one-second steps.
				countDownTimer = new VerifyCountDownTimer(this, 1000 * 120, 1000);
				countDownTimer.start();
			} else {
				this.showToast(message.getError(), 2);
			}
			break;
		
		default:
			break;
		}
	}




	/**
	 * These static accessors give outside code the phone field, the verify-code label and the code
	 * field.
	 */
	public static EditText getPhoneEdit(LoginYinzuoForget activity) {
		return activity.phoneEdit;
	}




	/**
	 * Passes a reply and its request code on to handleResponse; this is the only non-private way
	 * into it.
	 */
	public static void dispatchResult(LoginYinzuoForget activity,
			int requestCode, String result) {
		activity.handleResponse(requestCode, result);
	}




	public static TextView getVerifyCodeView(LoginYinzuoForget activity) {
		return activity.verifyCodeView;
	}




	public static EditText getVerifyCodeEdit(LoginYinzuoForget activity) {
		return activity.verifyCodeEdit;
	}
	

}

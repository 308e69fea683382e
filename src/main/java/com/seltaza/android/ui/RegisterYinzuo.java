/*
 * Registration screen that collects a username, password, password confirmation, phone number and
 * SMS verification code. Tapping the code label checks the phone and sends a code request tagged
 * 1. Tapping the register button validates every field and sends a register request tagged 0. Both
 * requests go through buildRegisterParams or buildVerifyCodeParams, which encrypt a JSON body and
 * URL-encode it next to the client id. handleResponse decrypts the reply and parses it by tag: a
 * register success saves the login data and closes the screen, and a code success starts a
 * 120-second countdown. Static accessors expose private views and handleResponse to helper
 * classes.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.UserLoginInfoList;
import com.seltaza.android.widget.ProgressWebView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AgreementDownloadListener;
import unnamed.ConfirmDialog;
import unnamed.DialogOkListener;
import unnamed.CommonUtils;
import unnamed.PhoneTextWatcher;
import unnamed.RegisterCountDownTimer;
import unnamed.RegisterHandler;
import unnamed.VerifyCodeTextWatcher;

public class RegisterYinzuo extends BaseActivity implements View.OnClickListener {
	private static final String TAG = RegisterYinzuo.class.getSimpleName();
	/**
	 * Passed to every sendRequest call from onClick.
	 */
	Handler handler = new RegisterHandler(this);
	private EditText userEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	private CheckBox agreeCheckBox;
	private Button registerButton;
	private TextView agreeTextView;
	private TextView verifyCodeTextView;
	/**
	 * Parsed reply of the verification-code request (tag 1).
	 */
	private BaseMessage baseMessage;
	/**
	 * Parsed reply of the register request (tag 0). finishRegistration reads its data, so it must
	 * be set before that call.
	 */
	private UserLoginInfoList loginInfoList;
	/**
	 * At most one timer is kept. A new successful code send cancels the old one, and onDestroy
	 * cancels whatever remains.
	 */
	private RegisterCountDownTimer countDownTimer; 
	/**
	 * These five values are copied from the edit texts on each click. phone is stored with dashes
	 * removed.
	 */
	private String username;
	private String password;
	private String confirmPassword;
	private String phone;
	private String verifyCode;

	/**
	 * Needs the layout inflated by onCreate first. Both text watchers get this activity and a null
	 * second argument.
	 */
	private void initViews() {
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);
        setTitle(R.string.reg_text_free);
		agreeCheckBox = (CheckBox) findViewById(R.id.reg_agree);
		agreeTextView = (TextView) findViewById(R.id.user_reg_agree);
		verifyCodeTextView = (TextView) findViewById(R.id.user_login_ver_tv);
		userEdit = (EditText) findViewById(R.id.user_login_user_ed);
		passwordEdit = (EditText) findViewById(R.id.user_login_pwd_ed);
		confirmPasswordEdit = (EditText) findViewById(R.id.user_login_pwd2_ed);
		phoneEdit = (EditText) findViewById(R.id.user_login_phone_ed);
		verifyCodeEdit = (EditText) findViewById(R.id.user_login_ver_ed);
		registerButton = (Button) findViewById(R.id.user_reg_button);
		registerButton.setOnClickListener(this);
		agreeTextView.setOnClickListener(this);
		verifyCodeTextView.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, null));
		verifyCodeEdit
				.addTextChangedListener(new VerifyCodeTextWatcher(this, null));

	}
	/**
	 * Shows the bundled agreement page in a ProgressWebView inside a ConfirmDialog. JavaScript is
	 * enabled, and wide viewport plus overview mode scale the page to the dialog width.
	 */
	private void showAgreementDialog() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.yz_view_dialog_webview, null);
		ProgressWebView webview = (ProgressWebView) view
				.findViewById(R.id.reg_web);

		webview.getSettings().setJavaScriptEnabled(true);

		webview.getSettings().setDefaultTextEncodingName("UTF-8");

		webview.getSettings().setUseWideViewPort(true);

		webview.getSettings().setLoadWithOverviewMode(true);

		webview.setDownloadListener(new AgreementDownloadListener(this));

		webview.loadUrl("file:///android_asset/html/show_regyhxy.html");

		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("用户服务协议");
		dialog.setView(view);
		dialog.setPositiveButton(R.string.button_ok, new DialogOkListener(this));
		dialog.show();
	}

	/**
	 * Called only from the tag-0 branch after a nonzero user id. It persists that reply's data,
	 * then closes the screen.
	 */
	private void finishRegistration() {
		saveLoginInfo(loginInfoList.getData());
		finish();

	}
    
	/**
	 * The fields are serialised as JSON, encrypted with aesCrypt, then URL-encoded as UTF-8. On
	 * any exception the trace is printed and the map is returned as is. It is empty if encryption
	 * failed, or holds only clientId if encoding failed.
	 */
	private LinkedHashMap<String, String> buildRegisterParams() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			// JsonObject escapes each value, so quotes inside the username or password stay valid
			// JSON.
			JsonObject json = new JsonObject();
			json.addProperty("user_name", username);
			json.addProperty("pass", password);
			json.addProperty("phone", phone);
			json.addProperty("code", verifyCode);
			final String fields = json.toString();
			String requestMessages = aesCrypt.encrypt(fields);
			map.put("clientId", app.getClientId());
			map.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
    /**
     * Uses the same encrypt-then-encode steps as buildRegisterParams, but builds the one-field
     * JSON by concatenation. For example, phone 13800000000 gives {"phone":"13800000000"}. If
     * encryption throws, the map comes back empty.
     */
    private LinkedHashMap<String, String> buildVerifyCodeParams(){
    	LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			final String fields = "{\"phone\":" + "\"" + phone + "\"" + "}";
			String requestMessages = aesCrypt.encrypt(fields);
			map.put("clientId", app.getClientId());
			map.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return map;
    }
    /**
     * Static accessor so code outside this class can reach the private phone field.
     */
    public static EditText getPhoneEdit(RegisterYinzuo activity){
    	return activity.phoneEdit;
    }

	/**
	 * Logs the raw reply and decrypts it. If decryption throws or yields null, the method returns
	 * with no toast. Otherwise `which` selects the response type, matching the tag passed to
	 * sendRequest.
	 */
	private void handleResponse(int which, String message) {
		Log.d(TAG, "result--------->" + message);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		if (aESCryptStr == null) {
			return;
		}
		Gson gson = new Gson();
		switch (which) {

		case 0:
			loginInfoList = gson.fromJson(aESCryptStr, UserLoginInfoList.class);
			// Register replies count as errors only when errno > 0. Success also needs a nonzero
			// user id. When errno <= 0 and the id is 0, nothing happens.
			if (loginInfoList.getErrno() > 0) {
				showToast(loginInfoList.getError(), 2);
			} else if (loginInfoList.getData().getUser_id() != 0) {
				finishRegistration();
			}
			break;
			
		case 1:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// Unlike the register branch, success here needs errno exactly 0, so negative codes
			// also show the error toast.
			if (baseMessage.getErrno()==0) {
				showToast("验证码已经发送啦，请注意查收短信哦。", 1);
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				// 120000 ms total with 1000 ms ticks gives 120 ticks. The previous timer is
				// cancelled first so two countdowns never run at once.
				countDownTimer = new RegisterCountDownTimer(this, 120000L, 1000L);
				countDownTimer.start();
			}else {
				showToast(baseMessage.getError(), 2);
			}		
			break;
		default:
			break;

		}
	}
	
	/**
	 * Static entry point so classes outside this one can route a reply into the private
	 * handleResponse.
	 */
	public static void dispatchResponse(RegisterYinzuo activity, int which, String message){
		activity.handleResponse(which, message);		
	}
	
	public static EditText getVerifyCodeEdit(RegisterYinzuo activity){
		return activity.verifyCodeEdit;
	}
	public static TextView getVerifyCodeTextView(RegisterYinzuo activity){
		return activity.verifyCodeTextView;
	}
	public static CheckBox getAgreeCheckBox(RegisterYinzuo activity){
		return activity.agreeCheckBox;
	}


	@Override
	public void onClick(View v) {
		// The two request cases pass tags 0 and 1, which handleResponse switches on.
		switch (v.getId()) {
		case R.id.title_bar_left:
			hideSoftInput();
			finish();
			break;
		case R.id.user_reg_agree :
			 showAgreementDialog();	
			break;
		case R.id.user_reg_button:			
			username = userEdit.getText().toString();
		    password = passwordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
		    phone = phoneEdit.getText().toString();
			verifyCode = verifyCodeEdit.getText().toString();
			
			// Checks run in this order: agreement, no empty field, username length, password
			// length, phone, matching passwords. The first failure shows a toast and stops. For
			// example, username "abc12" has 5 characters and fails the 6–20 check.
			if (!agreeCheckBox.isChecked()) {
				showToast("请先同意用户服务协议。", 0);
				return;
			}
			if (CommonUtils.isEmpty(username) || CommonUtils.isEmpty(password)
					|| CommonUtils.isEmpty(confirmPassword)
					|| CommonUtils.isEmpty(phone) || CommonUtils.isEmpty(verifyCode)) {
				showToast("所有框框都必须填哦。", 0);
				return;
			}
			if (username.length() < 6 || username.length() > 20) {
				showToast("您的账号长度不符合规定哦。", 0);
				return;
			}
			if (password.length() < 6 || password.length() > 20) {
				showToast("您的密码长度不符合规定哦。", 0);
				return;
			}
			// Dashes are removed before validation, so "138-0000-0000" is checked and sent as
			// "13800000000".
			phone = phone.replace("-", "");
			if (!CommonUtils.isPhoneNumber(phone)) {
				showToast("请填写正确的手机号码。", 0);
				return;
			}
			// confirmPassword has no length check of its own; it only has to equal password.
			if (!password.equals(confirmPassword)) {
				showToast("两次输入的密码不同。", 0);
				return;
			}
			showProgress();
			sendRequest(handler, "shop.user.userRegister", buildRegisterParams(), 0);
			break;
		case R.id.user_login_ver_tv:
			// The code request needs only a valid phone, not the agreement or other fields. The
			// countdown starts only after a successful reply.
			phone = phoneEdit.getText().toString();
			 phone = phone.replace("-", "");
			if (!CommonUtils.isPhoneNumber(phone)) {
				showToast("请填写正确的手机号码。", 0);
				return;
			}
			sendRequest(handler, "shop.user.userAccountUnsafe", buildVerifyCodeParams(), 1);
		break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, TAG);
		inflateContent(R.layout.yz_activity_register);
		initViews();

	}

	/**
	 * Stops the countdown so it does not keep ticking after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}

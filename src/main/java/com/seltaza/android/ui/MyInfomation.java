/*
 * Shows the signed-in user's profile, read from the "YinzuoUser" preferences, and lets one field
 * at a time be edited in a side panel and saved to the server. A row click sets editType and swaps
 * the matching edit page into contentLayout. The submit row then runs submitEdit, which validates
 * that page and sends an encrypted JSON request through handler. handleResponse decrypts the
 * reply; on success applyEditToUser copies the edited field into userLoginInfo, and saveUserInfo
 * commits it to preferences and redraws the screen. The address picker chains three region
 * requests whose indices are kept here and read or written through the static accessors at the
 * end.
 */
package com.seltaza.android.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.RegionInfoList;
import com.seltaza.android.domain.UserLoginInfo;
import com.seltaza.android.widget.CircularImage;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.TimePickerHelper;
import unnamed.ConfirmDialog;
import unnamed.RegionAdapter;
import unnamed.RegionListener;
import unnamed.MyInfomationHandler;
import unnamed.DateConfirmListener;
import unnamed.DateCancelListener;
import unnamed.SexCheckedListener;
import unnamed.RegionConfirmListener;
import unnamed.RegionCancelListener;

/**
 * One instance handles every click on its own views: title back, panel close, profile rows, picker
 * fields, submit row and region buttons all route through onClick by view id.
 */
public class MyInfomation extends BaseActivity implements View.OnClickListener {

	private static final String TAG = MyInfomation.class.getSimpleName();

	/**
	 * Each *Text view shows a label with its value appended, while the matching *Value view is
	 * made visible only when that value is missing, as decided in showUserInfo.
	 */
	private TextView nicknameText, sexText, telText, qqText, birthdayText, addrText;
	private TextView nicknameValue, sexValue, telValue, qqValue, birthdayValue, addrValue;
	private RelativeLayout pwdLayout, nicknameLayout, sexLayout, telLayout, qqLayout, birthdayLayout, addrLayout;

	private View rootView;
	private LinearLayout contentLayout;
	private RelativeLayout bottomLayout;
	/**
	 * These come from whichever edit page was inflated last, so each stays null until its page has
	 * been shown once and is replaced every time the page is shown again.
	 */
	private TextView birthdayEdit, cityEdit;
	private EditText nickEdit, pwd1Edit, pwd2Edit, pwd3Edit, phoneEdit, qqEdit, addrEdit;

	/**
	 * Rebound each time showRegionPicker builds a dialog, so the getters below return the views of
	 * the latest region dialog.
	 */
	private TextView provinceView, cityView, districtView;

	private TextView vipNameText, pointsText;

	private CircularImage faceImage;

	/**
	 * Filled from preferences by loadFromPreferences and written back by saveUserInfo; an edit
	 * reaches it only after the server reports success.
	 */
	private UserLoginInfo userLoginInfo;
	private BaseMessage baseMessage;
	private RegionInfoList regionInfoList;
	private RegionAdapter regionAdapter;

	/** 当前编辑的哪个项目 */
	private int editType = 0;
	/**
	 * Working copies of the profile values: showUserInfo copies stored values in, the edit pages
	 * display them, and submitEdit overwrites them from the edit views before validating. sex
	 * starts as 未知, which checks sexXButton in showSexEdit.
	 */
	private String nickname = "", sex = "未知", oldPassword = "", newPassword = "", confirmPassword = "";
	private String mobilePhone = "", qq = "", birthday = "", addr = "";
	/**
	 * Parses the birthday text; the same yyyy-MM-dd pattern is given to
	 * CommonUtils.matchesDateFormat before any parse is tried.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * One listener serves all three region lists, so its selected index is what preselects a row
	 * in each list that handleResponse shows.
	 */
	private RegionListener regionListener = new RegionListener(this, 0);
	/** 选择器的3个索引及其备份 */
	private int provinceIndex, cityIndex, districtIndex, tempProvinceIndex = 0, tempCityIndex = 0, tempDistrictIndex = 0;
	private String province = "", city = "", district = "";
	/** 地址选择模式，为1时恢复上次的选择 */
	private int addressMode = 0;

	/**
	 * Level of the region list being requested: 1 province, 2 city, 3 district. onClick sets it
	 * just before each request, and getRegionLevel reads it back.
	 */
	private int regionLevel = 1;

	/** 处理服务器请求结果 */
	Handler handler = new MyInfomationHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The layout must be inflated before initViews looks up the user_info_* views. Those
		// views must exist before loadFromPreferences writes into them.
		inflateContent(R.layout.yz_activity_myinfomation);
		YinzuoBaseService.registerActivity(this, TAG);
		initViews();
		loadFromPreferences();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText("个人信息");
		setLeftIcon(R.drawable.yz_icon_title_back);
		getLeftContainer().setOnClickListener(this);

		// The edit panel content comes from a separate layout handed to setDialogRightView.
		// contentLayout inside it is the container each show*Edit method clears and refills, and
		// bottomLayout is the submit row.
		rootView = LayoutInflater.from(this).inflate(R.layout.yz_view_myinfo_parent, null);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.myinfo_view_ll);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.myinfo_bottom_rl);
		setDialogRightView(rootView);
		// The profile rows belong to the layout inflated in onCreate, so they are looked up with
		// the activity's findViewById rather than on rootView.
		pwdLayout = (RelativeLayout) findViewById(R.id.user_info_pwd_ll);
		nicknameLayout = (RelativeLayout) findViewById(R.id.user_info_nickname_ll);
		sexLayout = (RelativeLayout) findViewById(R.id.user_info_sex_ll);
		telLayout = (RelativeLayout) findViewById(R.id.user_info_tel_ll);
		qqLayout = (RelativeLayout) findViewById(R.id.user_info_qq_ll);
		birthdayLayout = (RelativeLayout) findViewById(R.id.user_info_birthday_ll);
		addrLayout = (RelativeLayout) findViewById(R.id.user_info_addr_ll);
		pwdLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		addrLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		nicknameText = (TextView) findViewById(R.id.user_info_nickname_t);
		sexText = (TextView) findViewById(R.id.user_info_sex_t);
		telText = (TextView) findViewById(R.id.user_info_tel_t);
		qqText = (TextView) findViewById(R.id.user_info_qq_t);
		birthdayText = (TextView) findViewById(R.id.user_info_birthday_t);
		addrText = (TextView) findViewById(R.id.user_info_addr_t);
		nicknameValue = (TextView) findViewById(R.id.user_info_nickname);
		sexValue = (TextView) findViewById(R.id.user_info_sex);
		telValue = (TextView) findViewById(R.id.user_info_tel);
		qqValue = (TextView) findViewById(R.id.user_info_qq);
		birthdayValue = (TextView) findViewById(R.id.user_info_birthday);
		addrValue = (TextView) findViewById(R.id.user_info_addr);

		pointsText = (TextView) findViewById(R.id.user_info_points_text);
		vipNameText = (TextView) findViewById(R.id.user_info_vip_name);
		faceImage = (CircularImage) findViewById(R.id.user_info_face);
		faceImage.setImageResource(R.drawable.yz_my_title_portrait);

		// A fresh object is created here and then filled by loadFromPreferences, which onCreate
		// calls right after this method.
		userLoginInfo = new UserLoginInfo();
	}

	/**
	 * 从sharedPreference中读取用户数据，并显示在详情中
	 */
	private void loadFromPreferences() {
		// Missing keys give 0 for the numbers and null for the strings, and showUserInfo treats
		// null as no value.
		SharedPreferences preferences = getSharedPreferences("YinzuoUser", MODE_PRIVATE);
		userLoginInfo.setUser_id(preferences.getInt("user_id", 0));
		userLoginInfo.setUser_name(preferences.getString("user_name", null));
		userLoginInfo.setUser_nick(preferences.getString("nick_name", null));
		userLoginInfo.setReal_name(preferences.getString("real_name", null));
		userLoginInfo.setQq(preferences.getString("qq", null));
		userLoginInfo.setMobile_phone(preferences.getString("mobile_phone", null));
		userLoginInfo.setSex(preferences.getString("sex", null));
		userLoginInfo.setProvince(preferences.getString("province", null));
		userLoginInfo.setCity(preferences.getString("city", null));
		userLoginInfo.setCountry(preferences.getString("country", null));
		userLoginInfo.setAddr(preferences.getString("addr", null));
		userLoginInfo.setEmail(preferences.getString("email", null));
		userLoginInfo.setBirthday(preferences.getString("birthday", null));
		userLoginInfo.setPoints(preferences.getInt("points", 0));
		userLoginInfo.setIs_vip(preferences.getInt("isvip", 0));

		Log.d(TAG, "userInfo" + userLoginInfo);

		showUserInfo();
	}

	/**
	 * 显示在详情中
	 */
	private void showUserInfo() {
		int points = userLoginInfo.getPoints();
		int is_vip = userLoginInfo.getIs_vip();
		// The points resource is a format string that receives the integer points value as its
		// argument.
		pointsText
				.setText(String.format(getResources().getString(R.string.user_info_points), Integer.valueOf(points)));

		// Only is_vip 1 counts as VIP; 0 or any other value shows the ordinary member label.
		if (is_vip == 1) {
			vipNameText.setText("VIP会员");
		} else {
			vipNameText.setText("普通会员");
		}
		// Nickname, sex, birthday and province only need to be non-null to count as set, while
		// phone and QQ must also be non-empty. A field that counts as set updates its working copy
		// and hides its placeholder view.
		if (userLoginInfo.getUser_nick() != null) {
			nickname = userLoginInfo.getUser_nick();
			nicknameText.setText("昵称：" + nickname);
			nicknameValue.setVisibility(View.GONE);
		} else {
			nicknameText.setText("昵称：");
			nicknameValue.setVisibility(View.VISIBLE);
		}
		if (userLoginInfo.getSex() != null) {
			sex = userLoginInfo.getSex();
			String sex2 = sex;
			// The stored value 未知 is displayed as 保密, but sex itself keeps 未知, so showSexEdit and
			// the edit request see the stored form.
			if (sex.equals("未知")) {
				sex2 = "保密";
			}
			sexText.setText("性别：" + sex2);
			sexValue.setVisibility(View.GONE);
		} else {
			sexText.setText("性别：");
			sexValue.setVisibility(View.VISIBLE);
		}
		if (userLoginInfo.getMobile_phone() != null && userLoginInfo.getMobile_phone().length() > 0) {
			mobilePhone = userLoginInfo.getMobile_phone();
			telText.setText("电话：" + mobilePhone);
			telValue.setVisibility(View.GONE);
		} else {
			telText.setText("电话：");
			telValue.setVisibility(View.VISIBLE);
		}
		if (userLoginInfo.getQq() != null && userLoginInfo.getQq().length() > 0) {
			qq = userLoginInfo.getQq();
			qqText.setText("Q Q：" + qq);
			qqValue.setVisibility(View.GONE);
		} else {
			qqText.setText("Q Q：");
			qqValue.setVisibility(View.VISIBLE);
		}
		if (userLoginInfo.getBirthday() != null) {
			birthday = userLoginInfo.getBirthday();
			birthdayText.setText("生日：" + birthday);
			birthdayValue.setVisibility(View.GONE);
		} else {
			birthdayText.setText("生日：");
			birthdayValue.setVisibility(View.VISIBLE);
		}
		// The whole address line depends on province alone; city and addr are copied and joined
		// with spaces as they are.
		if (userLoginInfo.getProvince() != null) {
			province = userLoginInfo.getProvince();
			city = userLoginInfo.getCity();
			addr = userLoginInfo.getAddr();
			addrText.setText("地址：" + province + " " + city + " " + addr);
			addrValue.setVisibility(View.GONE);
		} else {
			addrText.setText("地址：");
			addrValue.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 信息编辑保存成功后，在此完成sharedPreference的更新 保存一份登录信息
	 */
	private void saveUserInfo() {
		// Written to the same file and keys that loadFromPreferences reads, so every value
		// round-trips.
		SharedPreferences preferences = getSharedPreferences("YinzuoUser", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// 登录用户名
		editor.putString("user_name", userLoginInfo.getUser_name());
		// 昵称
		editor.putString("nick_name", userLoginInfo.getUser_nick());
		// 姓名
		editor.putString("real_name", userLoginInfo.getReal_name());
		// QQ
		editor.putString("qq", userLoginInfo.getQq());
		// 电话
		editor.putString("mobile_phone", userLoginInfo.getMobile_phone());
		// 性别
		editor.putString("sex", userLoginInfo.getSex());
		// 省
		editor.putString("province", userLoginInfo.getProvince());
		// 市
		editor.putString("city", userLoginInfo.getCity());
		// 国家
		editor.putString("country", userLoginInfo.getCountry());
		// 地址
		editor.putString("addr", userLoginInfo.getAddr());
		// email
		editor.putString("email", userLoginInfo.getEmail());
		// 生日
		editor.putString("birthday", userLoginInfo.getBirthday());
		// 积分
		editor.putInt("points", userLoginInfo.getPoints());
		// 用户id
		editor.putInt("user_id", userLoginInfo.getUser_id());
		// 是否为vip
		editor.putInt("isvip", userLoginInfo.getIs_vip());
		// commit writes synchronously, so the loadFromPreferences call that follows reads back the
		// values just saved and redraws the labels.
		editor.commit();

		loadFromPreferences();
	}

	/**
	 * 显示生日选择器
	 */
	private void showBirthdayPicker() {
		// A new picker view and helper are built on every call, so nothing from an earlier pick
		// carries over except the text in birthdayEdit.
		View view = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
		TimePickerHelper timePickerHelper = new TimePickerHelper(view);
		timePickerHelper.screenHeight = CommonUtils.getScreenHeight(this);
		// 用于初始化选择器
		String originalDate = birthdayEdit.getText().toString();
		// The picker opens on today's date unless the current text matches yyyy-MM-dd and parses,
		// in which case it opens on that date. A May birthday is passed as month 4 because
		// Calendar.MONTH counts from 0.
		Calendar calendar = Calendar.getInstance();
		if (CommonUtils.matchesDateFormat(originalDate, "yyyy-MM-dd")) {
			try {
				Date date = dateFormat.parse(originalDate);
				calendar.setTime(date);
			} catch (ParseException e) {
				// A parse failure is only logged, and the calendar stays on today.
				e.printStackTrace();
			}
		}
		timePickerHelper.initDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitleText("选择日期");
		confirmDialog.setBodyView(view);
		// The confirm listener gets the helper so it can read the picked date; the cancel listener
		// gets only this activity.
		confirmDialog.setPositiveButton(R.string.yes, new DateConfirmListener(this, timePickerHelper));
		confirmDialog.setNegativeButton(R.string.no, new DateCancelListener(this));
		confirmDialog.show();
	}

	/**
	 * 提交编辑
	 */
	private void submitEdit() {
		// Each case reads its edit view into the working field and returns after a toast if the
		// value is rejected, so no request is sent. Sex (editType 2) has no case here and is sent
		// with whatever sex holds.
		switch (editType) {
		case 1:
			nickname = nickEdit.getText().toString();
			if (CommonUtils.isEmpty(nickname)) {
				showToast("昵称不能为空哦", 2);
				return;
			}
			break;
		case 3:
			mobilePhone = phoneEdit.getText().toString();
			// The phone must pass CommonUtils.isMobileNumber and be non-empty; the QQ case below
			// follows the same pattern with isQqNumber.
			if (!CommonUtils.isMobileNumber(mobilePhone) || CommonUtils.isEmpty(mobilePhone)) {
				showToast("电话号码要填写正确哦", 2);
				return;
			}
			break;
		case 4:
			qq = qqEdit.getText().toString();
			if (!CommonUtils.isQqNumber(qq) || CommonUtils.isEmpty(qq)) {
				showToast("QQ号要填写正确哦", 2);
				return;
			}
			break;
		case 5:
			birthday = birthdayEdit.getText().toString();
			if (CommonUtils.isEmpty(birthday)) {
				showToast("生日不能为空哦", 2);
				return;
			}
			break;
		case 6:
			addr = addrEdit.getText().toString();
			// province and city are not read from any view here; they hold what the region picker
			// stored through setProvince and setCity, so an address without a picked region is
			// rejected even when addr is filled.
			if (CommonUtils.isEmpty(province) || CommonUtils.isEmpty(city) || CommonUtils.isEmpty(addr)) {
				showToast("地址不能为空哦", 2);
				return;
			}
			break;
		case 7:
			oldPassword = pwd1Edit.getText().toString();
			newPassword = pwd2Edit.getText().toString();
			confirmPassword = pwd3Edit.getText().toString();
			// All three password fields are required, and the new password must equal the
			// confirmation; the old password is only sent to the server, not checked here.
			if (CommonUtils.isEmpty(oldPassword) || CommonUtils.isEmpty(newPassword)
					|| CommonUtils.isEmpty(confirmPassword)) {
				showToast("所有项目都是必填的哦", 2);
				return;
			}
			if (!newPassword.equals(confirmPassword)) {
				showToast("新密码两次输入不对", 2);
				return;
			}

			break;

		default:
			break;
		}

		// Request code 0 matches the case 0 branch of handleResponse, which treats the reply as
		// the result of this edit.
		showProgress();
		sendRequest(handler, "shop.user.userInfo", buildEditFields(), 0);
	}

	/**
	 * 显示昵称编辑页面
	 */
	private void showNicknameEdit() {
		// Clearing contentLayout first keeps exactly one edit page in the panel.
		contentLayout.removeAllViews();
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_nick, null);
		nickEdit = (EditText) view.findViewById(R.id.nick_edit);
		// The filter caps input at 10 characters, matching the hint; the phone and QQ pages reuse
		// this layout and view id but add no filter.
		nickEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		nickEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		nickEdit.setText(nickname);
		nickEdit.setHint("填写您的昵称，最多10个字符");
		contentLayout.addView(view);
	}

	/**
	 * 显示性别编辑页面
	 */
	private void showSexEdit() {
		contentLayout.removeAllViews();
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_sex, null);
		RadioButton sexXButton = (RadioButton) view.findViewById(R.id.sex_x);
		RadioButton sex1Button = (RadioButton) view.findViewById(R.id.sex_1);
		RadioButton sex2Button = (RadioButton) view.findViewById(R.id.sex_2);
		// 男 checks sex1Button, 女 checks sex2Button, and any other value, including the default 未知,
		// checks sexXButton.
		if (sex.equals("男")) {
			sex1Button.setChecked(true);
		} else if (sex.equals("女")) {
			sex2Button.setChecked(true);
		} else {
			sexXButton.setChecked(true);
		}
		RadioGroup sexGroup = (RadioGroup) view.findViewById(R.id.sex_group);
		// SexCheckedListener receives this activity and the page view; setSex below is the
		// accessor that can store a new value in sex.
		sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this, view));
		contentLayout.addView(view);
	}

	/**
	 * 显示电话编辑页面
	 */
	private void showPhoneEdit() {
		contentLayout.removeAllViews();
		// Same layout and nick_edit id as the nickname page, with only input type, text and hint
		// changed. phoneEdit is a separate field, so submitEdit reads the right view.
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_nick, null);
		phoneEdit = (EditText) view.findViewById(R.id.nick_edit);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneEdit.setText(mobilePhone);
		phoneEdit.setHint("填写您的电话号码");
		contentLayout.addView(view);
	}

	/**
	 * 显示QQ编辑页面
	 */
	private void showQqEdit() {
		contentLayout.removeAllViews();
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_nick, null);
		qqEdit = (EditText) view.findViewById(R.id.nick_edit);
		qqEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		qqEdit.setText(qq);
		qqEdit.setHint("填写您的QQ号");
		contentLayout.addView(view);
	}

	/**
	 * 显示生日编辑页面
	 */
	private void showBirthdayEdit() {
		contentLayout.removeAllViews();
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_birthday, null);
		// birthdayEdit is a TextView with this activity as its click listener, so a tap opens
		// showBirthdayPicker instead of accepting typed text.
		birthdayEdit = (TextView) view.findViewById(R.id.birthday_edit);
		birthdayEdit.setText(birthday);
		birthdayEdit.setOnClickListener(this);
		contentLayout.addView(view);
	}

	/**
	 * 显示地址编辑页面
	 */
	private void showAddrEdit() {
		contentLayout.removeAllViews();
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_addr, null);
		cityEdit = (TextView) view.findViewById(R.id.city_edit);
		// cityEdit shows province and city separated by a space and opens the region picker when
		// tapped; only the street part is typed into addrEdit.
		cityEdit.setText(province + " " + city);
		cityEdit.setOnClickListener(this);
		addrEdit = (EditText) view.findViewById(R.id.addr_edit);
		addrEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		addrEdit.setText(addr);
		contentLayout.addView(view);
	}

	/**
	 * 显示密码编辑页面
	 */
	private void showPasswordEdit() {
		contentLayout.removeAllViews();
		// The three password fields start empty each time this page is shown.
		View view = LayoutInflater.from(MyInfomation.this).inflate(R.layout.yz_view_myinfo_pwd, null);
		pwd1Edit = (EditText) view.findViewById(R.id.pwd1_edit);
		pwd2Edit = (EditText) view.findViewById(R.id.pwd2_edit);
		pwd3Edit = (EditText) view.findViewById(R.id.pwd3_edit);
		contentLayout.addView(view);
	}

	/**
	 * 信息编辑保存成功后，完成UerLoginInfo的更新
	 */
	private void applyEditToUser() {
		// editType still holds the value set when the edit began, so the field copied matches the
		// request that just succeeded. A password change (7) updates no local field.
		switch (editType) {
		case 1:
			userLoginInfo.setUser_nick(nickname);
			break;
		case 2:
			userLoginInfo.setSex(sex);
			break;
		case 3:
			userLoginInfo.setMobile_phone(mobilePhone);
			break;
		case 4:
			userLoginInfo.setQq(qq);
			break;
		case 5:
			userLoginInfo.setBirthday(birthday);
			break;
		case 6:
			userLoginInfo.setProvince(province);
			userLoginInfo.setCity(city);
			userLoginInfo.setAddr(addr);
			break;

		default:
			break;
		}
		// Reset before saving so the panel no longer counts as editing; saveUserInfo then commits
		// and redraws from preferences.
		editType = 0;
		saveUserInfo();
	}

	/** 转义JSON字符串值中的反斜杠和引号 */
	private static String escapeJson(String value) {
		// null stays null, and the string concatenation in buildEditFields turns it into the text
		// null.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again: a"b\c becomes a\"b\\c.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 构建编辑请求的参数集合
	 */
	private LinkedHashMap<String, String> buildEditFields() {
		// The JSON is assembled by hand, one object per editType holding the changed fields plus
		// "type":"2". A nickname a"b gives {"alias":"a\"b","type":"2"}.
		String fields = "";
		switch (editType) {
		case 1:
			fields = "{\"alias\":\"" + escapeJson(nickname) + "\",\"type\":\"2\"}";
			break;
		case 2:
			fields = "{\"sex\":\"" + escapeJson(sex) + "\",\"type\":\"2\"}";
			break;
		case 3:
			fields = "{\"mobile_phone\":\"" + escapeJson(mobilePhone) + "\",\"type\":\"2\"}";
			break;
		case 4:
			fields = "{\"qq\":\"" + escapeJson(qq) + "\",\"type\":\"2\"}";
			break;
		case 5:
			fields = "{\"birthday\":\"" + escapeJson(birthday) + "\",\"type\":\"2\"}";
			break;
		case 6:
			fields = "{\"province\":\"" + escapeJson(province) + "\",\"city\":\"" + escapeJson(city) + "\",\"addr\":\""
					+ escapeJson(addr) + "\",\"type\":\"2\"}";
			break;
		case 7:
			fields = "{\"oldpass\":\"" + escapeJson(oldPassword) + "\",\"newpass\":\"" + escapeJson(newPassword)
					+ "\",\"type\":\"2\"}";
			break;

		default:
			break;
		}

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The JSON is encrypted with aesCrypt, URL-encoded as UTF-8 and paired with the client id.
		// If either step throws, the map is still returned, but without requestMessages.
		try {
			// 密码不写入日志
			if (editType != 7) {
				Log.d(TAG, "fields:" + fields);
			}
			String aesCryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aesCryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 显示城市选择器
	 */
	private void showRegionPicker() {
		// Each call builds a new dialog and rebinds provinceView, cityView and districtView, which
		// the static getters then expose.
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.yz_view_address_addr, null);
		provinceView = (TextView) view.findViewById(R.id.address_province);
		cityView = (TextView) view.findViewById(R.id.address_city);
		districtView = (TextView) view.findViewById(R.id.address_district);
		// In mode 1 the saved temp indices and the last chosen names are restored, so reopening
		// resumes the previous selection. In other modes the views keep their layout text, and the
		// indices stay as they were.
		if (addressMode == 1) {
			provinceIndex = tempProvinceIndex;
			cityIndex = tempCityIndex;
			districtIndex = tempDistrictIndex;
			provinceView.setText(province);
			cityView.setText(city);
			districtView.setText(district);
		}
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		districtView.setOnClickListener(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ConfirmDialog confirmDialog = new ConfirmDialog(MyInfomation.this);
		confirmDialog.setTitleText("选择区域");
		confirmDialog.setBodyView(view);
		confirmDialog.setPositiveButton(R.string.yes, new RegionConfirmListener(this));
		confirmDialog.setNegativeButton(R.string.no, new RegionCancelListener(this));
		confirmDialog.show();
	}

	/**
	 * 构建城市选择请求的参数集合
	 */
	private LinkedHashMap<String, String> buildRegionParams(int zone) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The zone is sent as a quoted string: zone 12 gives {"type":"2","zone":"12"}, which
			// is encrypted and encoded the same way as in buildEditFields.
			String fields = "{\"type\":\"2\",\"zone\":\"" + zone + "\"}";
			Log.d(TAG, "fields---->" + fields);
			String aesCryptString = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aesCryptString, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public void onClick(View v) {
		// Ids from the activity layout, the edit pages and the region dialog all land here, since
		// each of those views was given this activity as its click listener.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		// This closes the panel but leaves editType unchanged, unlike the top icon below, which
		// also hides the keyboard and resets editType to 0.
		case R.id.dialog_right_layout_left:
			setDialogRightShown(false);
			break;
		case R.id.dialog_right_top_icon:
			hideSoftInput();
			setDialogRightShown(false);
			editType = 0;
			break;
		case R.id.user_info_nickname_ll:
			editType = 1;
			setDialogRightTitle("昵称");
			setDialogRightShown(true);
			showNicknameEdit();
			break;
		case R.id.user_info_sex_ll:
			editType = 2;
			setDialogRightTitle("性别");
			setDialogRightShown(true);
			showSexEdit();
			break;
		case R.id.user_info_tel_ll:
			editType = 3;
			setDialogRightTitle("电话");
			setDialogRightShown(true);
			showPhoneEdit();
			break;
		case R.id.user_info_qq_ll:
			editType = 4;
			setDialogRightTitle("QQ");
			setDialogRightShown(true);
			showQqEdit();
			break;
		case R.id.user_info_birthday_ll:
			editType = 5;
			setDialogRightTitle("生日");
			setDialogRightShown(true);
			showBirthdayEdit();
			break;
		case R.id.user_info_addr_ll:
			editType = 6;
			setDialogRightTitle("地址");
			setDialogRightShown(true);
			showAddrEdit();
			break;
		case R.id.user_info_pwd_ll:
			editType = 7;
			setDialogRightTitle("密码");
			setDialogRightShown(true);
			showPasswordEdit();
			break;
		case R.id.city_edit:
			showRegionPicker();
			break;
		case R.id.birthday_edit:
			showBirthdayPicker();
			break;
		case R.id.myinfo_bottom_rl:
			submitEdit();
			break;
		// Provinces are requested with zone 1, cities with provinceIndex and districts with
		// cityIndex, so each list depends on the index stored by the previous pick. Codes 10, 11
		// and 12 choose the dialog title in handleResponse.
		case R.id.address_province:
			regionLevel = 1;
			showProgress();
			sendRequest(handler, "shop.user.userAddress", buildRegionParams(1), 10);
			break;
		case R.id.address_city:
			regionLevel = 2;
			showProgress();
			sendRequest(handler, "shop.user.userAddress", buildRegionParams(provinceIndex), 11);
			break;
		case R.id.address_district:
			regionLevel = 3;
			showProgress();
			sendRequest(handler, "shop.user.userAddress", buildRegionParams(cityIndex), 12);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. When isDialogRightShown() returns true it only closes the
		// edit panel, otherwise the activity finishes.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDialogRightShown()) {
				editType = 0;
				setDialogRightShown(false);
				hideSoftInput();
			} else {
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		// Reloading here refreshes the labels whenever the activity returns to the foreground; on
		// first start it repeats the load already done in onCreate.
		super.onResume();
		loadFromPreferences();
	}

	/**
	 * 服务器请求结果回调处理过程
	 * 
	 * @param what
	 * @param result
	 */
	private void handleResponse(int what, String result) {
		Log.d(TAG, "result--------->" + result);
		// If decryption throws, this stays null; Gson then returns null for it, which leads to the
		// retry toast below.
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (what) {
		case 0:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage == null) {
				showToast("哎呀，请稍后再试一下吧", 0);
				return;
			}
			// errno 0 means success: the panel closes, the keyboard hides and applyEditToUser
			// stores the field before the success toast. Any other errno shows the server's error
			// text and leaves the panel open.
			if (baseMessage.getErrno() == 0) {
				setDialogRightShown(false);
				hideSoftInput();
				applyEditToUser();
				showToast("成功", 1);
			} else {
				showToast("失败:" + baseMessage.getError(), 2);
			}
			break;
		case 10:
		case 11:
		case 12:
			// Each reply replaces regionInfoList and the adapter, so getRegionInfoList returns the
			// list behind the dialog shown most recently.
			regionInfoList = gson.fromJson(aESCryptStr, RegionInfoList.class);
			if (regionInfoList == null) {
				showToast("哎呀，请稍后再试一下吧", 0);
				return;
			}
			regionAdapter = new RegionAdapter(this, regionInfoList);
			int selectedItem = regionListener.getSelectedIndex();
			// The title follows the request code: 10 province, 11 city, any other code district.
			new AlertDialog.Builder(this).setTitle(what == 10 ? "选择省份" : what == 11 ? "选择城市" : "选择地区")
					.setSingleChoiceItems(regionAdapter, selectedItem, regionListener).create().show();
			break;

		default:
			break;
		}
	}

	/* 供处理器和监听器访问的方法 */

	public static int getRegionLevel(MyInfomation activity) {
		// Tells code outside the class which list the current region dialog shows: 1 province, 2
		// city, 3 district.
		return activity.regionLevel;
	}

	public static void setProvinceIndex(MyInfomation activity, int provinceIndex) {
		activity.provinceIndex = provinceIndex;
	}

	/**
	 * Passes a request code and the raw encrypted reply from outside the activity into
	 * handleResponse.
	 */
	public static void deliverResponse(MyInfomation activity, int what, String result) {
		activity.handleResponse(what, result);
	}

	public static void setProvince(MyInfomation activity, String province) {
		activity.province = province;
	}

	public static RegionInfoList getRegionInfoList(MyInfomation activity) {
		return activity.regionInfoList;
	}

	public static void setCityIndex(MyInfomation activity, int cityIndex) {
		activity.cityIndex = cityIndex;
	}

	public static void setCity(MyInfomation activity, String city) {
		activity.city = city;
	}

	public static TextView getProvinceView(MyInfomation activity) {
		return activity.provinceView;
	}

	public static void setDistrictIndex(MyInfomation activity, int districtIndex) {
		activity.districtIndex = districtIndex;
	}

	public static void setDistrict(MyInfomation activity, String district) {
		activity.district = district;
	}

	public static String getProvince(MyInfomation activity) {
		return activity.province;
	}

	/**
	 * The temp indices are what showRegionPicker restores into the live indices when addressMode
	 * is 1.
	 */
	public static void setTempProvinceIndex(MyInfomation activity, int tempProvinceIndex) {
		activity.tempProvinceIndex = tempProvinceIndex;
	}

	public static void setSex(MyInfomation activity, String sex) {
		activity.sex = sex;
	}

	public static TextView getCityView(MyInfomation activity) {
		return activity.cityView;
	}

	public static void setTempCityIndex(MyInfomation activity, int tempCityIndex) {
		activity.tempCityIndex = tempCityIndex;
	}

	public static TextView getDistrictView(MyInfomation activity) {
		return activity.districtView;
	}

	public static void setTempDistrictIndex(MyInfomation activity, int tempDistrictIndex) {
		activity.tempDistrictIndex = tempDistrictIndex;
	}

	public static String getCity(MyInfomation activity) {
		return activity.city;
	}

	public static String getDistrict(MyInfomation activity) {
		return activity.district;
	}

	public static TextView getBirthdayEdit(MyInfomation activity) {
		return activity.birthdayEdit;
	}

	public static String getSex(MyInfomation activity) {
		return activity.sex;
	}

	public static int getProvinceIndex(MyInfomation activity) {
		return activity.provinceIndex;
	}

	public static int getCityIndex(MyInfomation activity) {
		return activity.cityIndex;
	}

	public static int getDistrictIndex(MyInfomation activity) {
		return activity.districtIndex;
	}

	public static TextView getCityEdit(MyInfomation activity) {
		return activity.cityEdit;
	}

	/**
	 * Mode 1 makes the next showRegionPicker restore the temp indices and the last names; other
	 * values leave the views and indices as they are.
	 */
	public static void setAddressMode(MyInfomation activity, int addressMode) {
		activity.addressMode = addressMode;
	}
}

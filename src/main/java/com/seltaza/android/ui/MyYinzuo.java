/*
 * Drives the user's account screen: a greeting title, points, membership label and count badges,
 * and taps that open other screens. onResume calls updateLoginState, which for a logged-in user
 * sends "shop.user.userOrderInfo" with request code 0. The reply comes back through the
 * YinzuoHandler-backed Handler and the static dispatchResult into handleResult, which decrypts and
 * parses a UserInfoMain into the shared userInfo field. onUserInfoLoaded then either logs out when
 * the reply has no data, or saves the counts and redraws through updateUserInfo. Most tap targets
 * open their screen only when logged in, and otherwise show a toast and open LoginYinzuo.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.UserInfoMain;
import com.seltaza.android.lifetuan.TuanMyCollect;
import com.seltaza.android.lifetuan.TuanMyOrders;
import com.seltaza.android.widget.CircularImage;
import com.seltaza.android.widget.SquareTextView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.ShareDialog;
import unnamed.YinzuoHandler;
import unnamed.YinzuoRefreshListener;

public class MyYinzuo extends BaseActivity implements View.OnClickListener {

	private static final String TAG = MyYinzuo.class.getSimpleName();

	private PullToRefreshScrollView refreshLayout;
	private CircularImage avatar;
	private TextView vipNameText;
	private RelativeLayout loggedInLayout, loggedOutLayout;
	private RelativeLayout collectLayout, allOrderLayout, inZoneLayout;
	private RelativeLayout pointsLayout, addressLayout, yunELayout;
	private RelativeLayout orderShLayout, collectShLayout;
	private RelativeLayout pendingPaymentLayout, pendingShipmentLayout, pendingReceiptLayout,
			pendingReviewLayout, messageLayout;
	private RelativeLayout downloadLayout, shareLayout;
	private TextView pointsText;
	private SquareTextView pendingPaymentBadge;
	private SquareTextView pendingShipmentBadge;
	private SquareTextView pendingReceiptBadge;
	private SquareTextView pendingReviewBadge;
	private SquareTextView messageBadge;
	private SquareTextView voucherBadge;
	/**
	 * Set empty in onCreate, replaced by the stored getUserInfo() in initViews, then replaced by
	 * each non-null parsed reply. updateUserInfo draws only from this field.
	 */
	private UserInfoMain userInfo;

	/**
	 * The handler receives the activity so it can call the static methods below.
	 */
	Handler handler = new YinzuoHandler(this);

	private void initViews() {
		hideLeftContainer();
		setRightIcon(R.drawable.yz_icon_title_setting_normal);
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pull_refresh);
		pointsText = (TextView) findViewById(R.id.user_info_points_text);
		vipNameText = (TextView) findViewById(R.id.user_info_vip_name);
		avatar = (CircularImage) findViewById(R.id.user_info_face);
		addressLayout = (RelativeLayout) findViewById(R.id.user_info_address);
		pointsLayout = (RelativeLayout) findViewById(R.id.user_info_points);
		inZoneLayout = (RelativeLayout) findViewById(R.id.user_info_inzone);
		pendingPaymentLayout = (RelativeLayout) findViewById(R.id.user_info_top5_one_rl);
		pendingShipmentLayout = (RelativeLayout) findViewById(R.id.user_info_top5_two_rl);
		pendingReceiptLayout = (RelativeLayout) findViewById(R.id.user_info_top5_three_rl);
		pendingReviewLayout = (RelativeLayout) findViewById(R.id.user_info_top5_four_rl);
		messageLayout = (RelativeLayout) findViewById(R.id.user_info_top5_five_rl);
		loggedInLayout = (RelativeLayout) findViewById(R.id.user_info_islogin_ly);
		loggedOutLayout = (RelativeLayout) findViewById(R.id.user_info_unlogin_ly);

		collectLayout = (RelativeLayout) findViewById(R.id.user_info_collect);
		allOrderLayout = (RelativeLayout) findViewById(R.id.user_info_allorder);
		orderShLayout = (RelativeLayout) findViewById(R.id.user_info_order_sh);
		collectShLayout = (RelativeLayout) findViewById(R.id.user_info_collect_sh);
		downloadLayout = (RelativeLayout) findViewById(R.id.user_info_download);
		shareLayout = (RelativeLayout) findViewById(R.id.user_info_share);
		yunELayout = (RelativeLayout) findViewById(R.id.user_info_yun_e);

		// This activity is the click listener for all seventeen layouts here and for the right
		// title container; onClick tells them apart by view id.
		collectLayout.setOnClickListener(this);
		allOrderLayout.setOnClickListener(this);
		loggedOutLayout.setOnClickListener(this);
		pointsLayout.setOnClickListener(this);
		orderShLayout.setOnClickListener(this);
		collectShLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		loggedInLayout.setOnClickListener(this);
		pendingPaymentLayout.setOnClickListener(this);
		pendingShipmentLayout.setOnClickListener(this);
		pendingReceiptLayout.setOnClickListener(this);
		pendingReviewLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		inZoneLayout.setOnClickListener(this);
		yunELayout.setOnClickListener(this);

		getRightContainer().setOnClickListener(this);
		pendingPaymentBadge = (SquareTextView) findViewById(R.id.user_info_top5_one_tips);
		pendingShipmentBadge = (SquareTextView) findViewById(R.id.user_info_top5_two_tips);
		pendingReceiptBadge = (SquareTextView) findViewById(R.id.user_info_top5_three_tips);
		pendingReviewBadge = (SquareTextView) findViewById(R.id.user_info_top5_four_tips);
		messageBadge = (SquareTextView) findViewById(R.id.user_info_top5_five_tips);
		voucherBadge = (SquareTextView) findViewById(R.id.user_info_points_icon);
		// The stored user info is drawn at once, so the screen is filled before any network reply
		// arrives.
		userInfo = getUserInfo();
		updateUserInfo();
		refreshLayout.setOnRefreshListener(new YinzuoRefreshListener(this));
	}

	private void updateLoginState() {
		if (app.isLogin()) {
			// The nickname here comes from the stored getUserInfo(), not from the userInfo field.
			// If it is empty, the greeting falls back to app's user name.
			String user_nick = getUserInfo().getData().getUser_info()
					.getUser_nick();
			if (user_nick != null && user_nick.length() > 0) {
				setTitleText(CommonUtils.getGreeting() + "！"
						+ user_nick);
			} else {
				setTitleText(CommonUtils.getGreeting() + "！"
						+ app.getUserName());
			}
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			avatar.setImageResource(R.drawable.yz_my_title_portrait);
			// Code 0 is the only request code handleResult acts on.
			sendRequest(handler, "shop.user.userOrderInfo", buildRequestParams(),
					0);
		} else {
			setTitle(R.string.my_yinzuo);
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			// When logged out, the payment, shipment, receipt, review, message and voucher badges
			// are hidden whatever counts are stored.
			pendingPaymentBadge.setVisibility(View.GONE);
			pendingShipmentBadge.setVisibility(View.GONE);
			pendingReceiptBadge.setVisibility(View.GONE);
			pendingReviewBadge.setVisibility(View.GONE);
			messageBadge.setVisibility(View.GONE);
			voucherBadge.setVisibility(View.GONE);
			// No request is sent when logged out, so the pull-to-refresh spinner is stopped here
			// directly.
			refreshLayout.onRefreshComplete();
		}
	}

	// Without data the stored login is dropped; otherwise the new counts are saved and shown
	private void onUserInfoLoaded() {

		if (userInfo.getData() == null) {
			// updateLoginState is called after logout so that the title, layouts and badges are
			// redrawn for the new login state.
			logout();
			updateLoginState();
		} else {
			// The arguments are positional and must stay in saveUserStats's order: dfk, dfh, dsh,
			// dpj, clz, mesage, is_vip, points, user_nick.
			saveUserStats(userInfo.getData()
					.getOrder_info().getDfk(), userInfo.getData()
					.getOrder_info().getDfh(), userInfo.getData()
					.getOrder_info().getDsh(), userInfo.getData()
					.getOrder_info().getDpj(), userInfo.getData()
					.getOrder_info().getClz(), userInfo.getData()
					.getOrder_info().getMesage(), userInfo.getData()
					.getUser_info().getIs_vip(), userInfo.getData()
					.getUser_info().getPoints(), userInfo.getData()
					.getUser_info().getUser_nick());
			// Redraws from the userInfo field that was just parsed, not from the values saved
			// above.
			updateUserInfo();

		}
	}

	/**
	 * Every badge follows one rule: it shows only when logged in and its count is above 0, and the
	 * count becomes its text. For example, dfk 3 shows "3", while dfk 0 hides pendingPaymentBadge.
	 * Points and membership state fall back to 0 when user_info is missing.
	 */
	private void updateUserInfo(){
		if(userInfo.getData().getUser_info()!=null){
			String user_nick = userInfo.getData()
					.getUser_info().getUser_nick();
			if (user_nick != null && user_nick.length() > 0) {
				setTitleText(CommonUtils.getGreeting() + "！"
						+ user_nick);
			} else {
				// Without a nickname the greeting uses user_name from the payload, whereas
				// updateLoginState falls back to app's user name.
				setTitleText(CommonUtils.getGreeting() + "！"
						+ userInfo
								.getData().getUser_info()
								.getUser_name());
			}
		}
		int points = userInfo.getData()
				.getUser_info() == null ? 0 : userInfo
				.getData().getUser_info().getPoints();
		int vipState = userInfo.getData()
				.getUser_info() == null ? 0 : userInfo
				.getData().getUser_info().getIs_vip();
		pointsText.setText(String.format(getResources().getString(
				R.string.user_info_points), points));
		// Only is_vip equal to exactly 1 gets the first label; 0 and every other value get the
		// second.
		if (vipState == 1) {
			vipNameText.setText("VIP会员");
		} else {
			vipNameText.setText("普通会员");
		}
		if (app.isLogin()
				&& userInfo.getData().getOrder_info()
						.getDfk() > 0) {
			pendingPaymentBadge.setVisibility(View.VISIBLE);
			pendingPaymentBadge.setText(userInfo.getData()
					.getOrder_info().getDfk() + "");
		} else {
			pendingPaymentBadge.setVisibility(View.GONE);
		}
		if (app.isLogin()
				&& userInfo.getData().getOrder_info()
						.getDfh() > 0) {
			pendingShipmentBadge.setVisibility(View.VISIBLE);
			pendingShipmentBadge.setText(userInfo.getData()
					.getOrder_info().getDfh() + "");
		} else {
			pendingShipmentBadge.setVisibility(View.GONE);
		}
		if (app.isLogin()
				&& userInfo.getData().getOrder_info()
						.getDsh() > 0) {
			pendingReceiptBadge.setVisibility(View.VISIBLE);
			pendingReceiptBadge.setText(userInfo.getData()
					.getOrder_info().getDsh() + "");
		} else {
			pendingReceiptBadge.setVisibility(View.GONE);
		}
		if (app.isLogin()
				&& userInfo.getData().getOrder_info()
						.getDpj() > 0) {
			pendingReviewBadge.setVisibility(View.VISIBLE);
			pendingReviewBadge.setText(userInfo.getData()
					.getOrder_info().getDpj() + "");
		} else {
			pendingReviewBadge.setVisibility(View.GONE);
		}
		// The voucher count is read from data's no_voucher_num, not from order_info like the other
		// badges.
		if (app.isLogin()&&userInfo.getData().getNo_voucher_num()>0) {
			voucherBadge.setVisibility(View.VISIBLE);
			voucherBadge.setText(userInfo.getData().getNo_voucher_num()+"");
		} else {
			voucherBadge.setVisibility(View.GONE);
		}
		if (app.isLogin()
				&& userInfo.getData().getOrder_info().getMesage() > 0) {
			messageBadge.setVisibility(View.VISIBLE);
			messageBadge.setText(userInfo
					.getData().getOrder_info().getMesage() + "");
		} else {
			messageBadge.setVisibility(View.GONE);
		}

	}

	/**
	 * The body carries only the logged-in user's id; it has no paging.
	 */
	private LinkedHashMap<String, String> buildRequestParams() {
		LinkedHashMap<String, String> allParams = new LinkedHashMap<String, String>();
		try {
			String fields;
			String enCryptInfo;
			// The body is {"user_id":"<id>"}, built by concatenation. It is encrypted with
			// aesCrypt and URL-encoded, while clientId goes in plain. On an exception the map may
			// be partial or empty.
			fields = "{\"user_id\":" + "\"" + app.getUserId()
					+ "\"" + "}";
			Log.d(TAG, "fields-->" + fields);
			enCryptInfo = aesCrypt.encrypt(fields);
			allParams.put("clientId", app.getClientId());
			allParams.put("requestMessages",
					URLEncoder.encode(enCryptInfo, "UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return allParams;
	}

	public static PullToRefreshScrollView getRefreshLayout(MyYinzuo myYinzuo) {
		return myYinzuo.refreshLayout;
	}

	private void handleResult(int requestType, String aESCryptStr) {
		String result = aESCryptStr;
		Log.d(TAG, "result--------->" + result);
		aESCryptStr = null;
		try {
			// If decryption throws, aESCryptStr stays null and Gson returns null for it.
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (requestType) {
		case 0:
			UserInfoMain parsed = gson.fromJson(aESCryptStr, UserInfoMain.class);
			// A null parse leaves userInfo and the screen unchanged; request codes other than 0
			// are ignored altogether.
			if (parsed == null) {
				break;
			}
			userInfo = parsed;
			onUserInfoLoaded();
			break;

		}
	}

	public static void dispatchResult(MyYinzuo myYinzuo, int requestType,
			String aESCryptStr) {
		myYinzuo.handleResult(requestType, aESCryptStr);

	}

	/**
	 * Lets outside code, such as the refresh listener built in initViews, rerun the login check
	 * and the request.
	 */
	public static void reloadUserState(MyYinzuo myYinzuo) {
		myYinzuo.updateLoginState();

	}

	@Override
	public void onClick(View v) {
		// Each case either opens one screen or shows one dialog. Login-gated cases choose
		// LoginYinzuo plus a toast when logged out, and share the single startActivity call that
		// follows.
		Intent initIntent = null;
		switch (v.getId()) {
		case R.id.title_bar_right:
			Log.d(TAG, "title_bar_right");
			initIntent = new Intent(this, MySettings.class);
			startActivity(initIntent);
			break;
		case R.id.user_info_islogin_ly:
			initIntent = new Intent(this, MyInfomation.class);
			startActivity(initIntent);
			break;
		case R.id.user_info_unlogin_ly:
			Log.d(TAG, "user_info_unlogin_ly");
			initIntent = new Intent(this, LoginYinzuo.class);
			startActivity(initIntent);
			break;
		case R.id.user_info_address:
			if (app.isLogin()) {
				initIntent = new Intent(this, AddressManager.class);
				initIntent.putExtra("addflag", "0");
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_points:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyVoucher.class);
				// Passes no_voucher_num under the "points" extra, read from the userInfo last
				// drawn.
				initIntent.putExtra("points", userInfo.getData().getNo_voucher_num());
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_yun_e:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyYunE.class);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_collect:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyCollectAndShop.class);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_order_sh:
			if (app.isLogin()) {
				initIntent = new Intent(this, TuanMyOrders.class);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_collect_sh:
			if (app.isLogin()) {
				initIntent = new Intent(this, TuanMyCollect.class);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_allorder:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyOrder.class);
				// The order entries map to "frag" values: allorder sends 0, and top5_one to
				// top5_four send 1 to 4. top5_five opens MyMessage instead.
				initIntent.putExtra("frag",
						0);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_top5_one_rl:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyOrder.class);
				initIntent.putExtra("frag",
						1);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_top5_two_rl:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyOrder.class);
				initIntent.putExtra("frag",
						2);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_top5_three_rl:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyOrder.class);
				initIntent.putExtra("frag",
						3);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_top5_four_rl:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyOrder.class);
				initIntent.putExtra("frag",
						4);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_top5_five_rl:
			if (app.isLogin()) {
				initIntent = new Intent(this, MyMessage.class);
			} else {
				showToast("请先登录。", Toast.LENGTH_SHORT);
				initIntent = new Intent(this, LoginYinzuo.class);
			}
			startActivity(initIntent);
			break;
		case R.id.user_info_inzone:
			// This entry, share and download open without any login check.
			initIntent = new Intent(this, YzSpecialService.class);
			startActivity(initIntent);
			break;
		case R.id.user_info_share:
			// The same dialog class is opened with "app" here and "qr" for the download entry.
			ShareDialog shareDialog = new ShareDialog(this, "app");
			shareDialog.show();
			break;
		case R.id.user_info_download:
			ShareDialog appDialog = new ShareDialog(this, "qr");
			appDialog.show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_myinfo);
		YinzuoBaseService.registerActivity(this, TAG);
		// Swipe-back is switched off for this screen.
		swipeBack.setCanSwipe(false);
		// Gives userInfo a value before initViews, which then replaces it with the stored info.
		userInfo = new UserInfoMain();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and switches to the home tab instead of closing this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			YzTabMain.selectHomeTab();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a login or logout done elsewhere is redrawn and
		// the counts are requested again.
		updateLoginState();
	}

}

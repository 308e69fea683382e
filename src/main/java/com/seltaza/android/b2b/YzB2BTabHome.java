/*
 * Shows one shop's B2B home screen, with a title bar, a banner carousel, a follow button, a cart
 * badge and four tabs. onCreate finds the views and then calls initTitleBar and initViews;
 * initViews starts the shop-data request. Each request is built as a hand-written JSON string,
 * encrypted with aesCrypt, URL-encoded and sent next to clientId. handleResponse decrypts each
 * reply and switches on the same integer codes passed to sendRequest: 0 for shop data, 1 for
 * adding to cart and 2 for following. Many static accessors take the activity as an argument, so
 * helper classes (listeners, share tasks, the handler) can read and set its private fields, such
 * as the share URL, summary and image that the WeChat, QQ and Qzone share methods read.
 */
package com.seltaza.android.b2b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.B2BHomeInfoList;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.UserSearchInfo;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.AlwaysMarqueeTextView;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.CircularImage;
import com.seltaza.android.widget.SquareImageViewLong3;
import com.seltaza.android.widget.SquareTextView;
import com.seltaza.android.widget.ViewFlow;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.CommonUtils;
import unnamed.ShareDialog;
import unnamed.SlideController;
import unnamed.ToastHelper;
import unnamed.BannerAdapter;
import unnamed.HomeHandler;
import unnamed.QqShareTask;
import unnamed.QzoneShareTask;
import unnamed.ShareReceiver;
import unnamed.QqListener;
import unnamed.SearchEditorListener;
import unnamed.SearchEditorActionListener;
import unnamed.TabCheckListener;
import unnamed.FlyAnimationListener;
import unnamed.DelayedHideTask;
import unnamed.SearchHelper;

public class YzB2BTabHome extends BaseNoTitleTabActivity implements
		View.OnClickListener {

	/**
	 * Used as the log tag, as the name passed to registerActivity, and as the value getLogTag
	 * returns.
	 */
	private static final String logTag = YzB2BTabHome.class.getSimpleName();
	private ImageView shopLogo;
	private SquareImageViewLong3 bannerImage;

	private B2BHomeInfoList homeInfo;
	private TextView shopName;
	private int shopId;
	private LinearLayout collectLayout;
	private TextView collectText;
	/**
	 * True when the shop is not yet followed: bindShopView sets it when getShopcollect() is 0, and
	 * a successful follow reply flips it to false.
	 */
	private boolean collected = true;
	/**
	 * Holds 2 when the user taps while collected is true (not followed), and 3 otherwise; it is
	 * only read to build the follow request.
	 */
	private int collectType;
	public Boolean loginPending = false;

	/**
	 * Static so the static toggleBanner can reach it without an instance; onDestroy clears it only
	 * when it still points at that instance's own banner view.
	 */
	private static FrameLayout bannerLayout;

	private RadioGroup mainRadioGroup;
	private RadioButton homeTabButton;
	private RadioButton searchTabButton;
	private RadioButton channelTabButton;
	private RadioButton cartTabButton;
	private BaseMessage response;
	/**
	 * Gates addToCart for every instance at once; it is changed only through the static
	 * setCanAddCart.
	 */
	private static boolean canAddCart = true;
	
	private View titleBar;
	private AlwaysMarqueeTextView titleText;
	private TextView rightTopText;
	private ImageView titleImage;
	private FrameLayout leftContainer;
	private FrameLayout rightContainer;
	private View titleLine;
	private FrameLayout secRightContainer;
	private ImageView secRightButton;
	private TextView secRightText;
	private RelativeLayout searchBarLayout;
	private EditText searchEdit;
	private TextView searchEditTip;
	private ImageView leftButton;
	private ImageView rightButton;
	private TextView leftText;
	private TextView rightText;
	private TextView searchNoText;
	private TextView searchClearText;
	private RelativeLayout contentLayout;
	private ListView searchList;
	private SearchHelper searchHelper;
	private RelativeLayout titleSearchLayout;
	private RelativeLayout dialogRightLayout;
	private View dialogRightLeft;
	private FrameLayout rightTopIcon;
	private RelativeLayout dialogRightView;
	/**
	 * Records the last argument given to toggleDialogRight, whether it showed or hid the panel.
	 */
	private boolean dialogRightShown = false;
	private SlideController slideController;
	/**
	 * Both animations are static so toggleBanner can use them; each onCreate loads them again,
	 * replacing those of an earlier instance.
	 */
	private static Animation topOutAnimation;
	private static Animation topInAnimation;

	/**
	 * Routes clicks by view id; the title-bar containers, the search tip, the follow layout and
	 * the right panel's top icon all register this activity as their listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.title_bar_right:
			Intent mainIntent = new Intent(this, YzTabMain.class);
			// The cart flag is set on the shared app object before YzTabMain starts; this screen
			// then finishes so it is not left behind on the back stack.
			app.setShowCart(true);
			startActivity(mainIntent);
			finish();
			break;
		case R.id.search_edit_tip:
			// The read-only tip is swapped for the real EditText, and focus is requested before
			// the keyboard is toggled so that input goes to the field.
			getSearchEditTip().setVisibility(View.GONE);
			getSearchEdit().setVisibility(View.VISIBLE);
			getSearchEdit().requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.mendian_guanzhu_ly:
			if (app.isLogin()) {
				// Example: collected is true (not followed), so type 2 is sent; once the shop is
				// followed, collected is false and a tap sends 3. The reply arrives as code 2.
				collectType = collected ? 2 : 3;
				showProgressDialog();
				sendRequest(handler, "shop.user.userCollectShop",
						buildCollectParams(app.getUserId(),
								collectType), 2);
			} else {
				// When not logged in, no request is sent and the follow state is left unchanged;
				// the user is sent to the login screen.
				ToastHelper.show(this, "请先登录星河网", 2000, 0);
				Intent intent = new Intent(this, LoginYinzuo.class);
				startActivity(intent);
			}
			break;
		case R.id.title_bar_sec_right:
			new ShareDialog(this, "b2b").show();
			break;
		case R.id.dialog_right_top_icon:
			// The top icon of the right panel only closes the panel; toggleDialogRight(false)
			// defers the hide by 80 ms.
			toggleDialogRight(false);
			break;
		}
	}

	/**
	 * Every sendRequest call in this class passes this handler, each with its own code (0, 1 or
	 * 2).
	 */
	Handler handler = new HomeHandler(this);
	/**
	 * Read and written only through the static getMode and setMode.
	 */
	private int mode;
	private String goodsId;

	/**
	 * Must run after onCreate has looked up the title-bar views; the show*Button methods silently
	 * skip any container that is null.
	 */
	private void initTitleBar() {

		showLeftButton(R.drawable.yz_icon_title_back);
		showRightButton(R.drawable.yz_tab_shopping_normal_w);
		showSecRightButton(R.drawable.yz_icon_title_share);
		getSecRightContainer().setOnClickListener(this);
		/** 设置标题栏右边点击调回首页 */
		getRightContainer().setOnClickListener(this);
		getLeftContainer().setOnClickListener(this);

		showSearchBar();
		getSearchEditTip().setText(getString(R.string.b2b_search_tip));
		getSearchEditTip().setOnClickListener(this);

		getSearchEdit().setHint(getString(R.string.b2b_search_tip));
		getSearchEdit().setOnClickListener(this);
		// A TextView keeps only one editor-action listener, so this call replaces the
		// SearchEditorActionListener set earlier in onCreate.
		getSearchEdit().setOnEditorActionListener(new SearchEditorListener(this));
	}

	private View lineHome, lineGoods, lineClass, lineNotice;
	
	private IWXAPI wxApi;
	private String webUrl;
	private boolean timelineShare = false;
	private Bitmap thumbBitmap;
	private String imageUrl;
	private String summary;
	private RelativeLayout tipLayout;
	private SquareTextView marketNumText;
	private SharedPreferences prefs;
	private Boolean firstClassTips;
	private FrameLayout replaceTitleBar = null;
	public RelativeLayout bottomLayout;
	private ViewFlow bannerFlow;
	private BannerAdapter bannerAdapter;
	/**
	 * Registered in onResume and unregistered in onPause for the actions
	 * "com.seltaza.share.intent" and "addcartb2b", so it only receives broadcasts while the screen
	 * is in the foreground.
	 */
	private BroadcastReceiver shareReceiver= new ShareReceiver(this);
	public IUiListener qqListener = new QqListener(this);


	/**
	 * loadShopData is started first; the views its reply fills through bindShopView are looked up
	 * right after, in the same call.
	 */
	private void initViews() {
		loadShopData();

		shopLogo = (ImageView) findViewById(R.id.mendian_picture_id);
		bannerImage = (SquareImageViewLong3) findViewById(R.id.top_banners_img);
		bannerLayout = (FrameLayout) findViewById(R.id.top_banners_fl);
		shopName = (TextView) findViewById(R.id.mendian_name_id);
		collectLayout = (LinearLayout) findViewById(R.id.mendian_guanzhu_ly);
		collectText = (TextView) findViewById(R.id.mendian_guanzhu_text);
		collectLayout.setOnClickListener(this);
		lineHome = findViewById(R.id.b2b_line_home);
		lineGoods = findViewById(R.id.b2b_line_goods);
		lineClass = findViewById(R.id.b2b_line_class);
		lineNotice = findViewById(R.id.b2b_line_notice);

		homeTabButton = (RadioButton) findViewById(R.id.main_tab_home);
		searchTabButton = (RadioButton) findViewById(R.id.main_tab_search);
		channelTabButton = (RadioButton) findViewById(R.id.main_tab_channel);
		cartTabButton = (RadioButton) findViewById(R.id.main_tab_cart);
		
		// The badge view is inflated separately and stacked into the cart container of the title
		// bar.
		View rightView = LayoutInflater.from(this).inflate(
				R.layout.yz_view_market_num_tip, null);
		marketNumText = (SquareTextView) rightView
				.findViewById(R.id.market_num_tip);
		FrameLayout.LayoutParams mFlp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Pins the count badge to the top-right corner of the cart button.
		mFlp.gravity = Gravity.RIGHT | Gravity.TOP;
		getRightContainer().addView(rightView, mFlp);
		updateMarketNumText();
	}

	/**
	 * Reads the shared cart count; values over 99 are capped for display: 150 shows "99+", while
	 * 42 shows "42".
	 */
	private void updateMarketNumText() {
		int i = getCartNum();
		String str = i > 99 ? "99+" : i + "";
		marketNumText.setText(str);
	}

	/**
	 * Called from initViews and onNewIntent; a missing "shopId" extra gives 0, which is still
	 * sent.
	 */
	private void loadShopData() {
		shopId = getIntent().getIntExtra("shopId", 0);

		Log.d(logTag, "shop_id = " + shopId);

		showProgressDialog();
		sendRequest(handler, "shop.b2b.indexMarket",
				buildShopUserParams(app.getUserId()), 0);
	}
	
	/**
	 * Example: shopId 12 and userId 7 give {"shop_id":"12","user_id":"7"}, with both numbers
	 * quoted as strings. If encryption or encoding throws, the trace is printed and the map is
	 * returned with whatever entries were already put.
	 */
	private LinkedHashMap<String, String> buildShopUserParams(int userId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"shop_id\":\"" + shopId + "\",\"user_id\":\""
					+ String.valueOf(userId) + "\"" + "}";
			Log.d(logTag, "fields:" + fields);
			String encrypted = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
			return params;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}
	
	/**
	 * Example: userId 7, type 2 and shopId 12 give {"user_id":"7","type":"2","shop_id":"12"}
	 * before encryption.
	 */
	private LinkedHashMap<String, String> buildCollectParams(
			int userId, int type) {

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		try {
			String fields = "{\"user_id\":\"" + userId + "\",\"type\":\""
					+ type + "\",\"shop_id\":\"" + shopId + "\"}";

			Log.d(logTag, "fields:" + fields);
			String encrypted = this.aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * Decryption runs before the switch. If it fails, an alert is shown and no case runs, so
	 * follow state, badge and tabs stay as they were.
	 */
	private void handleResponse(int msg, String str) {

		Log.d(logTag, "result--------->" + str);
		String decrypted = "";
		try {
			decrypted = this.aesCrypt.decrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
			showErrorAlert("对不起，系统出错了，请重启应用。");
			return;
		}
		Log.d(logTag, "aESCryptStr--------->" + decrypted);
		Gson gson = new Gson();
		switch (msg) {
		default:
			break;
		// Follow or unfollow reply: on errno 0 the state flips, and the background and label are
		// swapped to match what bindShopView would show.
		case 2:
			response = gson.fromJson(decrypted, BaseMessage.class);
			if (this.response.getErrno() == 0) {
				if (collected) {
					collected = false;
					collectLayout
							.setBackgroundResource(R.drawable.b2b_collect_bg);
					collectText
							.setText(R.string.b2b_has_guanzhu_string);
				} else {
					collected = true;
					collectLayout
							.setBackgroundResource(R.drawable.b2b_collect_gray_bg);
					collectText.setText(R.string.b2b_guanzhu_string);
				}
				// Padding is reapplied after setBackgroundResource because a background drawable
				// with padding replaces the view's padding.
				collectLayout.setPadding(CommonUtils.dip2px(this, 8.0F),
						CommonUtils.dip2px(this, 6.0F),
						CommonUtils.dip2px(this, 18.0F),
						CommonUtils.dip2px(this, 6.0F));
				showToast(response.getError(), 1);
			} else {
				showToast(response.getError(), 2);
			}
			break;

		// The count is read before parsing because addToCart already added one. Example: 5 becomes
		// 6 on tap, and a failure sets it back to 5. The badge text is refreshed only on success.
		case 1:
			int i = getCartNum();
			response = gson.fromJson(decrypted, BaseMessage.class);
			if (response.getErrno() != 0) {
				showToast("加入购物车失败：" + response.getError(), 2);
				setCartNum(i - 1);
			} else {
				updateMarketNumText();
			}
			break;
		case 0:
			// 将首页数据写入本地文件
			StringBuilder strB=  new StringBuilder(decrypted);
			String filePath =  Environment.getExternalStorageDirectory().getAbsolutePath()
					+File.separator+ "zz/b2b_home.txt";
			CommonUtils.writeFile(filePath,strB);
			homeInfo = gson.fromJson(decrypted, B2BHomeInfoList.class);
			if (homeInfo.getData() != null) {
				bindShopView();

			}
			break;

		// Code 3 replies only show the server message, as a toast of kind 1 on success or kind 2
		// on error.
		case 3:
			this.response = gson.fromJson(decrypted,
					BaseMessage.class);
			if (this.response.getErrno() == 0) {
				showToast(this.response.getError(), 1);
			} else {
				showToast(this.response.getError(), 2);
			}
			break;

		}

	}

	/**
	 * This and the other static accessors below let outside helper classes reach private state by
	 * passing the activity in.
	 */
	public static void setMode(YzB2BTabHome tabHome, int mode) {
		tabHome.mode = mode;
	}

	public static void dispatchResponse(YzB2BTabHome tabHome, int msg, String str) {
		tabHome.handleResponse(msg, str);
	}
	

	
	/**
	 * Uses homeInfo from the code 0 reply, so it only runs from bindShopView.
	 */
	private void initBanner() {
		bannerFlow = (ViewFlow) findViewById(R.id.viewflow);
		FrameLayout pagerIndicatorLy = (FrameLayout) findViewById(R.id.banner_thumb_ly);
		int bannerNum = homeInfo.getData().getBanner().size();
		int ImgWidth = CommonUtils.dip2px(this, 28.0F);
		// Example: screen width 1080 px at density 3 gives dots 84 px wide; 3 banners give 1080 -
		// 252 = 828, and >> 4 divides by 16, so the left padding is 51 px.
		int padding = CommonUtils.getScreenWidth(this)
				- ImgWidth * bannerNum;
		pagerIndicatorLy.setPadding(padding>>4, 0, 0, 0);
		bannerAdapter = new BannerAdapter(
				this, imageLoader, homeInfo.getData()
						.getBanner());
		bannerFlow.setAdapter(bannerAdapter);
		bannerFlow.setmSideBuffer(bannerNum); // 实际图片张数
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		bannerFlow.setFlowIndicator(indic);
		// The carousel advances every 5000 ms once the timer starts below.
		bannerFlow.setTimeSpan(5000L);
		// Starts far from index 0 at a multiple of the banner count, e.g. 3000 for 3 banners.
		bannerFlow.setSelection(bannerNum * 1000); // 设置初始位置
		bannerFlow.startAutoFlowTimer();
	}

	/**
	 * The horizontal and vertical parts of the fly animation share this 1000 ms length.
	 */
	private static int animDuration = 1000;

	/**
	 * The set is built with shareInterpolator false, so X accelerates while Y decelerates;
	 * together they bend the straight move into a curve toward the cart.
	 */
	public void playFlyAnimation(final View view, int x, int y) {

		AnimationSet animationSet = new AnimationSet(false);
		TranslateAnimation moveX = new TranslateAnimation(
				0.0F, x, 0.0F, 0.0F);
		moveX
				.setInterpolator(new AccelerateInterpolator());
		moveX.setDuration(animDuration);
		TranslateAnimation moveY = new TranslateAnimation(
				0.0F, 0.0F, 0.0F, y);
		moveY
				.setInterpolator(new DecelerateInterpolator());
		moveY.setDuration(animDuration);
		animationSet.addAnimation(moveY);
		animationSet.addAnimation(moveX);
		animationSet.setRepeatCount(1);
		view.startAnimation(animationSet);
		animationSet.setAnimationListener(new FlyAnimationListener(this,
				view));
	}

	/**
	 * Always asks for one unit; "space", "parrent" and "type" are sent as the fixed values "", "0"
	 * and "" for every product.
	 */
	private LinkedHashMap<String, String> buildGoodsParams(
			String goods_id) {

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		try {
			String fields = "{\"goods_id\":\"" + goods_id + "\",\"" + "number"
					+ "\":\"1\",\"space\":\"\",\"parrent\":\"0\",\"type\":\"\"}";
			Log.d(logTag, "fields---->" + fields);
			String encrypted = this.aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(encrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * The cart count is raised before the code 1 request goes out; case 1 of handleResponse lowers
	 * it again if the server refuses. Does nothing while canAddCart is false.
	 */
	public void addToCart(String goodsId, String imgStr, int x, int y) {
		if (!canAddCart) {
			return;
		}
		// add cart number
		int badgeNum = getCartNum();
		setCartNum(badgeNum+1);
		
		sendRequest(handler, "shop.cart.goods.add",
				buildGoodsParams(goodsId), 1);

		// frame.top is the top of the visible window area and is subtracted below to turn y into a
		// position inside the content layout.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int i = CommonUtils.getScreenWidth(this);

		View bagView = LayoutInflater.from(this).inflate(
				R.layout.yz_view_market_bag, null);
		CircularImage bagImage = (CircularImage) bagView
				.findViewById(R.id.market_bag);
		imageLoader.display(bagImage, imgStr);

		RelativeLayout.LayoutParams bagParams = new RelativeLayout.LayoutParams(
				CommonUtils.dip2px(this, 30.0F),
				CommonUtils.dip2px(this, 30.0F));
		// Example at density 3 on a 1080 px screen with x 200 and y 900: targetX = 1080 - 200 -
		// 150 = 730 and targetY = 270 - 900 = -630, so the image moves right and up.
		int targetX = i - x - CommonUtils.dip2px(this, 50.0F);
		int targetY = CommonUtils.dip2px(this, 90.0F) - y;

		// With the same numbers and frame.top 75, the image starts at left 200 + 51 = 251 and top
		// 900 - 75 - 150 = 675.
		bagParams.setMargins(
				x + CommonUtils.dip2px(this, 17.0F), y
						- frame.top
						- CommonUtils.dip2px(this, 50.0F), 0, 0);
		getContentLayout().addView(bagView, bagParams);
		playFlyAnimation(bagView, targetX, targetY);

	}

	/**
	 * Order matters: the layout must be set before any findViewById, slideController must exist
	 * before showShade runs, and initViews goes last because it starts the network load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YinzuoBaseService.registerActivity(this, logTag);
		
		setContentView(R.layout.yz_activity_base_tab);

		titleBar = findViewById(R.id.title_bar);
		titleText = (AlwaysMarqueeTextView) titleBar.findViewById(R.id.title_bar_text);
		rightTopText = (TextView) titleBar.findViewById(R.id.dialog_right_top_text);
		titleImage = (ImageView) titleBar.findViewById(R.id.title_bar_img);
		leftContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_left);
		rightContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_right);
		titleLine = titleBar.findViewById(R.id.title_bar_line);
		secRightContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_sec_right);
		secRightButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_sec_right);
		secRightText = (TextView) titleBar.findViewById(R.id.title_bar_text_sec_right);
		searchBarLayout = (RelativeLayout) titleBar.findViewById(R.id.search_rl);
		searchEdit = (EditText) titleBar.findViewById(R.id.search_edit);
		searchEditTip = (TextView) titleBar.findViewById(R.id.search_edit_tip);
		
		leftButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_left);
		rightButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_right);
		leftText = (TextView) titleBar.findViewById(R.id.title_bar_text_left);
		rightText = (TextView) titleBar.findViewById(R.id.title_bar_text_right);
		searchNoText = (TextView) findViewById(R.id.title_bar_search_no);
		
		searchClearText = (TextView) findViewById(R.id.title_bar_search_clear);
		
		contentLayout = (RelativeLayout) findViewById(R.id.login_base_layout);
		titleSearchLayout = (RelativeLayout) findViewById(R.id.title_bar_search_layout);
		searchList = (ListView) findViewById(R.id.title_bar_search_list);
		View v = LayoutInflater.from(this).inflate(R.layout.yz_view_base_search_list_footer, null);
		// The footer is added to the search list once, here, before any adapter is set in this
		// class.
		searchList.addFooterView(v);
		tipLayout= (RelativeLayout) findViewById(R.id.show_tips_rl);
		dialogRightLayout = (RelativeLayout) findViewById(R.id.dialog_right_layout);
		dialogRightLeft = findViewById(R.id.dialog_right_layout_left);
		bottomLayout = (RelativeLayout) findViewById(R.id.dialog_bottom_layout);
		dialogRightView = (RelativeLayout) findViewById(R.id.dialog_right_view);
		rightTopIcon = (FrameLayout) findViewById(R.id.dialog_right_top_icon);
		rightTopText = (TextView) findViewById(R.id.dialog_right_top_text);
		
		dialogRightLayout.setOnClickListener(this);
		rightTopIcon.setOnClickListener(this);
		dialogRightLeft.setOnClickListener(this);
		replaceTitleBar = (FrameLayout) findViewById(R.id.replace_title_bar);
		slideController = new SlideController(getContentLayout());
		
		getSearchEdit().setOnEditorActionListener(new SearchEditorActionListener(this));
		
		topOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_top_out);
		topInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_top_in);
		
		initTitleBar();
		initViews();
		
	}

	/**
	 * setIntent must come before loadShopData, which reads shopId from getIntent(); otherwise the
	 * old shop would be loaded again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(logTag, "onNewIntent");
		setIntent(intent);
		loadShopData();
	}

	/**
	 * Called only after a code 0 reply whose data is not null.
	 */
	private void bindShopView() {
		initBanner();

		if (homeInfo.getData().getApp_logo() != null) {
			imageLoader.display(shopLogo, homeInfo.getData().getApp_logo());
		}
		if (homeInfo.getData().getApp_shop_img() != null) {
			imageLoader.display(bannerImage,
					homeInfo.getData().getApp_shop_img());
		}
		
		shopName.setText(homeInfo.getData().getShop_name());
		// shopcollect 0 means not followed: collected becomes true, with the gray background and
		// the follow label.
		if (homeInfo.getData().getShopcollect() == 0) {
			collected = true;
			collectLayout
					.setBackgroundResource(R.drawable.b2b_collect_gray_bg);
			collectText.setText(R.string.b2b_guanzhu_string);
		} else {
			collected = false;
			collectLayout.setBackgroundResource(R.drawable.b2b_collect_bg);

			collectText.setText(R.string.b2b_has_guanzhu_string);
		}
		collectLayout.setPadding(CommonUtils.dip2px(this, 8.0F),
				CommonUtils.dip2px(this, 6.0F), CommonUtils.dip2px(this,
						18.0F), CommonUtils.dip2px(this, 6.0F));

		// Tabs are cleared and added again on each successful load, so a reload through
		// onNewIntent replaces the four tabs instead of adding more.
		TabHost tabHost = getTabHost();
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		// The home and notice tabs receive the whole homeInfo object; the goods and class tabs
		// receive only SHOP_ID.
		tabHost.addTab(tabHost
				.newTabSpec("main_tab_home")
				.setIndicator("main_tab_home")
				.setContent(
						new Intent(this, B2BItemHome.class).putExtra("info",
								homeInfo)));
		tabHost.addTab(tabHost
				.newTabSpec("main_tab_search")
				.setIndicator("main_tab_search")
				.setContent(
						new Intent(this, B2BItemGoods.class).putExtra(
								"SHOP_ID", shopId)));
		tabHost.addTab(tabHost
				.newTabSpec("main_tab_channel")
				.setIndicator("main_tab_channel")
				.setContent(
						new Intent(this, B2BItemClass.class).putExtra(
								"SHOP_ID", shopId)));
		tabHost.addTab(tabHost
				.newTabSpec("main_tab_cart")
				.setIndicator("main_tab_cart")
				.setContent(
						new Intent(this, B2BItemNotice.class).putExtra("info",
								homeInfo)));

		// Tab switching is handed to TabCheckListener, which gets the TabHost built above.
		mainRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		mainRadioGroup
				.setOnCheckedChangeListener(new TabCheckListener(this,
						tabHost));


	}

	public static void setWxApi(YzB2BTabHome tabHome, IWXAPI wxApi) {
		tabHome.wxApi = wxApi;
	}

	public static void setWebUrl(YzB2BTabHome tabHome, String webUrl) {
		tabHome.webUrl = webUrl;
	}

	/** 微信分享 **/
	private void shareToWeChat() {

		// Needs webUrl and wxApi set through their static setters first; the thumbnail comes from
		// a bundled drawable, not from imageUrl.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		WXMediaMessage mediaMessage = new WXMediaMessage(
				webpage);
		mediaMessage.title = "星河网上商城";
		mediaMessage.description = "星河官方购物网站，货到满意付款，支持上门刷卡，网购上星河，时尚新生活";

		this.thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.yinzuo_logo_wx);
		mediaMessage.thumbData = CommonUtils.bmpToByteArray(thumbBitmap, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();

		// The transaction becomes "webpage" followed by the current time in milliseconds, so each
		// request gets its own tag.
		req.transaction = appendTimestamp("webpage");
		req.message = mediaMessage;
		// In the WeChat SDK, scene 0 sends to a chat and scene 1 posts to the timeline.
		req.scene = timelineShare ? 1 : 0;
		this.wxApi.sendReq(req);
		Log.d(logTag, "api send : ");
	}

	/**
	 * A null prefix yields the digits of the time alone.
	 */
	private String appendTimestamp(String prefix) {
		if (prefix == null)
			return String.valueOf(System.currentTimeMillis());
		return prefix + System.currentTimeMillis();
	}

	/**
	 * Reads webUrl, summary and imageUrl, which must be set through the static setters beforehand.
	 */
	private void shareToQQ() {
		Bundle params = new Bundle();
		params.putString("title", "星河网上商城");
		params.putString("targetUrl", this.webUrl);
		params.putString("summary", this.summary);
		params.putString("imageUrl", this.imageUrl);
		params.putString("appName", "星河网");
		params.putInt("req_type", 1);
		params.putInt("cflag", 0);

		// 启用MainThreadHandler线程去执行分享代码
		ThreadManager.getMainHandler().post(
				new QqShareTask(this, params));
	}

	/**
	 * Same fields as shareToQQ; the single imageUrl is put in a list because this share reads its
	 * image under "imageUrl" as a string list.
	 */
	private void shareToQzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "星河网上商城");
		params.putString("summary", this.summary);
		params.putString("targetUrl", this.webUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(this.imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		ThreadManager.getMainHandler().post(
				new QzoneShareTask(this, params));
	}

	public static void setImageUrl(YzB2BTabHome tabHome, String imgUrl) {
		tabHome.imageUrl = imgUrl;

	}

	public static void setSummary(YzB2BTabHome tabHome, String summary) {
		tabHome.summary = summary;
	}

	public static void setTimelineShare(YzB2BTabHome tabHome,
			boolean timelineShare) {
		tabHome.timelineShare = timelineShare;
	}

	public static IWXAPI getWxApi(YzB2BTabHome tabHome) {
		return tabHome.wxApi;
	}

	// 首次时显示分类提示，之后不再显示
	private void showClassTipsOnce() {
		// The flag defaults to true, so the tip shows on the first call on a device.
		prefs = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		firstClassTips = prefs.getBoolean("FirstB2BClassTips", true);
		if (firstClassTips) {
			// Any previous overlay is removed before the tip layout is set and shown.
			removeOverlay();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			setOverlayView(inflater.inflate(
							R.layout.ui_b2b_home_class_tip, null));
			showOverlay(tipLayout);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("FirstB2BClassTips", false);
			// The flag is written with a synchronous commit as soon as the tip is shown, so the
			// tip does not come back even if the app stops before it is dismissed.
			editor.commit();
		} else {
			tipLayout.setVisibility(View.GONE);
		}
	}

	public static void setGoodsId(YzB2BTabHome tabHome, String goodsId) {
		tabHome.goodsId = goodsId;

	}

	/**
	 * Static, so it affects addToCart on every instance.
	 */
	public static void setCanAddCart(boolean b) {
		canAddCart = b;

	}

	public static int getMode(YzB2BTabHome tabHome) {
		return tabHome.mode;
	}

	public static int getShopId(YzB2BTabHome tabHome) {
		return tabHome.shopId;
	}

	public static B2BHomeInfoList getHomeInfo(YzB2BTabHome tabHome) {
		return tabHome.homeInfo;
	}

	public static String getGoodsId(YzB2BTabHome tabHome) {
		return tabHome.goodsId;
	}

	public static View getLineHome(YzB2BTabHome tabHome) {
		return tabHome.lineHome;
	}

	public static View getLineGoods(YzB2BTabHome tabHome) {
		return tabHome.lineGoods;
	}

	public static View getLineClass(YzB2BTabHome tabHome) {
		return tabHome.lineClass;
	}

	public static View getLineNotice(YzB2BTabHome tabHome) {
		return tabHome.lineNotice;
	}

	/**
	 * This and the next two triggers let outside helpers start a share without calling the private
	 * methods.
	 */
	public static void triggerWeChatShare(YzB2BTabHome tabHome) {
		tabHome.shareToWeChat();

	}

	public static void triggerQQShare(YzB2BTabHome tabHome) {
		tabHome.shareToQQ();

	}

	public static void triggerQzoneShare(YzB2BTabHome tabHome) {
		tabHome.shareToQzone();

	}
	
	public static void triggerFirstTips(YzB2BTabHome tabHome) {
		tabHome.showClassTipsOnce();
	}
	
	/**
	 * SearchHelper is created on the first save and kept for the rest of this activity's life.
	 */
	public void saveSearch(String keyword) {
	    if (this.searchHelper == null) {
	      this.searchHelper = new SearchHelper(this);
	    }

	    UserSearchInfo searchInfo = new UserSearchInfo();
	    searchInfo.setSearch_name(keyword);
	    this.searchHelper.save(searchInfo);
	  }

	/**
	 * 1 shows the banner only if it is GONE or INVISIBLE, and 0 hides it only if it is VISIBLE, so
	 * repeated calls do nothing. Any other value is ignored, as is any call before onCreate or
	 * after onDestroy has cleared bannerLayout.
	 */
	public static void toggleBanner(int i) {
		if (bannerLayout == null) {
			return;
		}
		
		if (i == 1&&((bannerLayout.getVisibility()==View.GONE)||(bannerLayout.getVisibility()==View.INVISIBLE))) {
			
			bannerLayout.startAnimation(topInAnimation);
			bannerLayout.setVisibility(View.VISIBLE);
			
		} else if (i == 0&&bannerLayout.getVisibility()==View.VISIBLE) {
			bannerLayout.startAnimation(topOutAnimation);
			bannerLayout.setVisibility(View.GONE);
		}
		
	}



	/**
	 * Showing slides the panel in and turns on the shade; hiding is handed to DelayedHideTask,
	 * which runs 80 ms later rather than at once.
	 */
	public void toggleDialogRight(boolean shown) {
		dialogRightShown = shown;
		if (shown) {
			Animation animDialogRight = AnimationUtils.loadAnimation(this,
					R.anim.slide_right_in);
			dialogRightLayout.startAnimation(animDialogRight);
			dialogRightLayout.setVisibility(View.VISIBLE);
			showShade();
		} else {
			new Handler().postDelayed(new DelayedHideTask(this), 80L);
		}
	}

	/**
	 * The text slot is made INVISIBLE, not GONE, so it keeps its space; leftText is assumed
	 * non-null whenever leftButton is.
	 */
	public void showLeftButton(int resId) {
		if (leftContainer != null) {
			leftContainer.setVisibility(View.VISIBLE);
		}
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftText.setVisibility(View.INVISIBLE);
			leftButton.setBackgroundResource(resId);
		}
	}

	public void showRightButton(int resId) {
		if (rightContainer != null) {
			rightContainer.setVisibility(View.VISIBLE);
		}
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.INVISIBLE);
			rightButton.setBackgroundResource(resId);
		}
	}
	
	public void showSecRightButton(int resId) {
		if (secRightContainer != null) {
			secRightContainer.setVisibility(View.VISIBLE);
		}
		if (secRightButton != null) {
			secRightButton.setVisibility(View.VISIBLE);
			secRightText.setVisibility(View.INVISIBLE);
			secRightButton.setBackgroundResource(resId);
		}
	}
	 
	/**
	 * slideController is created in onCreate, so showShade and hideShade must not run before it.
	 */
	public void showShade() {
		slideController.show();
	}

	public void hideShade() {
		slideController.hide();
	}
	
	public RelativeLayout getContentLayout() {
		return contentLayout != null ? contentLayout : null;
	}
	
	public FrameLayout getLeftContainer() {
		return leftContainer;
	}

	public FrameLayout getRightContainer() {
		return rightContainer;
	}
	
	public FrameLayout getSecRightContainer() {
		return secRightContainer;
	}
	
	/**
	 * The receiver is registered on each resume and unregistered on each pause, so the calls stay
	 * paired. On API 33 and later, RECEIVER_NOT_EXPORTED stops broadcasts from other apps from
	 * reaching it.
	 */
	@Override
	protected void onResume() {
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.seltaza.share.intent");
		intentFilter.addAction("addcartb2b");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(shareReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(shareReceiver, intentFilter);
		}
		
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (shareReceiver != null) {
			unregisterReceiver(shareReceiver);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Another instance may have replaced the static field since; it is cleared only when it
		// still holds this activity's view, so a newer screen keeps its banner.
		if (bannerLayout == findViewById(R.id.top_banners_fl)) {
			bannerLayout = null;
		}
		super.onDestroy();
	}

	/**
	 * Swaps the search bar for a plain text title; the guard checks only titleText, while
	 * titleImage and searchBarLayout come from the same title bar.
	 */
	@Override
	public void setTitle(int resId) {
		if (titleText != null) {
			titleImage.setVisibility(View.INVISIBLE);
			
			searchBarLayout.setVisibility(View.INVISIBLE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(getString(resId));
			
		}
	}
	
	/**
	 * The reverse of setTitle: hides the title text and image and shows the search bar.
	 */
	public void showSearchBar() {
		if (searchBarLayout != null) {
			titleText.setVisibility(View.INVISIBLE);
			
			searchBarLayout.setVisibility(View.VISIBLE);
			titleImage.setVisibility(View.INVISIBLE);
		}
	}

	public EditText getSearchEdit() {
		return searchEdit;
	}
	
	public TextView getSearchEditTip() {
		return searchEditTip;
	}
	
	/**
	 * A window token is needed to hide the keyboard, so nothing happens when no view has focus or
	 * the input method is not active.
	 */
	public void hideKeyboard() {
		//检查输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()&&getCurrentFocus()!=null){
         imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}
	
	public static RelativeLayout getDialogRightLayout(YzB2BTabHome tabHome) {
		return tabHome.dialogRightLayout;

	}
	
	public static String getLogTag() {
		return logTag;
	}
}

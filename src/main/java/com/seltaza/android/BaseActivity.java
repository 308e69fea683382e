/*
 * Builds the shared screen frame for the activities that extend this class. onCreate sets one base
 * layout and caches its title bar, search bar, right-side slide-in panel and loading overlay. The
 * setters then switch which title-bar parts are visible. Page content arrives through
 * inflateContent, and the right panel through setDialogRightView, setDialogRightTitle and
 * setDialogRightShown. A receiver for the share broadcast is registered in onResume and removed in
 * onPause. The share methods read the URL, summary, image and API handle that the static setters
 * store on the instance beforehand.
 */
package com.seltaza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.seltaza.android.domain.UserSearchInfo;
import com.seltaza.android.domain.UserSearchInfoList;
import com.seltaza.android.widget.AlwaysMarqueeTextView;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.DialogRightCloseRunnable;
import unnamed.DialogRightHideRunnable;
import unnamed.LoadingOverlay;
import unnamed.QqShareRunnable;
import unnamed.QqShareUiListener;
import unnamed.QzoneShareRunnable;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHistoryStore;
import unnamed.ShareReceiver;

public class BaseActivity extends BaseNoTitleActivity implements View.OnClickListener {

	/**
	 * Log tag for this class, also returned by getTag.
	 */
	static final String TAG = BaseActivity.class.getSimpleName();

	private View contentView;

	private View titleBar;

	private ImageView titleImage;

	private RelativeLayout searchRl;

	private AlwaysMarqueeTextView titleText;

	private FrameLayout leftContainer;

	private FrameLayout rightContainer;
	// 右侧按钮
	private ImageView rightButton;

	private FrameLayout secRightContainer;

	private TextView textSecRight;

	private View titleBarLine;
	// 左侧按钮
	private ImageView leftButton;

	private TextView leftText;

	private TextView rightText;

	private TextView searchNoText;

	private TextView searchClearText;

	public Boolean enabled = false;

	private EditText searchEdit;

	private TextView searchEditTip;

	private SearchHistoryStore searchHelper;

	private RelativeLayout titleBarLayout;

	private RelativeLayout loginBaseLayout;

	private LoadingOverlay loadingOverlay;

	public RelativeLayout dialogBottomLayout;

	private RelativeLayout dialogRightLayout;
	private RelativeLayout dialogRightView;
	private TextView dialogRightTopText;
	private FrameLayout dialogRightTopIcon;

	private View dialogRightLayoutLeft;

	/**
	 * Mirrors the last value passed to either setDialogRightShown overload; isDialogRightShown
	 * reads it.
	 */
	boolean dialogRightShown = false;

	/**
	 * Found in onCreate; resetTitleBar makes it visible with the same background as the title bar.
	 */
	FrameLayout replaceTitleBar = null;

	private ListView searchList;

	private RelativeLayout searchBarLayout;

	//微信分享相关信息
	private IWXAPI wxApi;

	private Bitmap thumbBitmap;

	private String shareUrl;

	private String shareImageUrl;

	/**
	 * Chooses the WeChat scene in shareToWeChat: true sends to the timeline, false to a single
	 * chat.
	 */
	boolean shareToTimeline = false;

	private String shareSummary;

	/**
	 * Read and written only through the static getState/setState pair; nothing else in this class
	 * uses it.
	 */
	private int state;

	// 分享相关的action
	BroadcastReceiver shareReceiver = new ShareReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, since every lookup searches it.
		setContentView(R.layout.yz_activity_base);
		titleBar = findViewById(R.id.title_bar);
		// Title-bar children are looked up inside titleBar, the remaining views in the whole
		// window.
		titleText = (AlwaysMarqueeTextView) titleBar.findViewById(R.id.title_bar_text);

		dialogRightTopText = (TextView) titleBar.findViewById(R.id.dialog_right_top_text);

		titleImage = (ImageView) titleBar.findViewById(R.id.title_bar_img);

		leftContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_left);

		rightContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_right);

		titleBarLine = titleBar.findViewById(R.id.title_bar_line);

		secRightContainer = (FrameLayout) titleBar.findViewById(R.id.title_bar_sec_right);

		secRightButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_sec_right);

		textSecRight = (TextView) titleBar.findViewById(R.id.title_bar_text_sec_right);

		searchRl = (RelativeLayout) titleBar.findViewById(R.id.search_rl);

		searchEdit = (EditText) titleBar.findViewById(R.id.search_edit);

		searchEditTip = (TextView) titleBar.findViewById(R.id.search_edit_tip);

		leftButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_left);

		rightButton = (ImageView) titleBar.findViewById(R.id.title_bar_btn_right);

		leftText = (TextView) titleBar.findViewById(R.id.title_bar_text_left);

		rightText = (TextView) titleBar.findViewById(R.id.title_bar_text_right);

		searchNoText = (TextView) findViewById(R.id.title_bar_search_no);

		searchClearText = (TextView) findViewById(R.id.title_bar_search_clear);

		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);

		loginBaseLayout = (RelativeLayout) findViewById(R.id.login_base_layout);

		searchBarLayout = (RelativeLayout) findViewById(R.id.title_bar_search_layout);
		searchList = (ListView) findViewById(R.id.title_bar_search_list);

		View footView = LayoutInflater.from(this).inflate(R.layout.yz_view_base_search_list_footer, null);
		// The footer is added here, before any adapter can be set, because older Android versions
		// reject footers added after setAdapter.
		searchList.addFooterView(footView);

		dialogRightLayout = (RelativeLayout) findViewById(R.id.dialog_right_layout);

		dialogRightLayoutLeft = findViewById(R.id.dialog_right_layout_left);

		dialogBottomLayout = (RelativeLayout) findViewById(R.id.dialog_bottom_layout);

		dialogRightView = (RelativeLayout) findViewById(R.id.dialog_right_view);

		dialogRightTopIcon = (FrameLayout) findViewById(R.id.dialog_right_top_icon);

		dialogRightTopText = (TextView) findViewById(R.id.dialog_right_top_text);

		// The panel, its top icon and the strip to its left all report to this activity's onClick.
		dialogRightLayout.setOnClickListener(this);

		dialogRightTopIcon.setOnClickListener(this);

		dialogRightLayoutLeft.setOnClickListener(this);

		replaceTitleBar = (FrameLayout) findViewById(R.id.replace_title_bar);

		// Needs loginBaseLayout, so this must come after that lookup; without a login_base_layout
		// view the overlay is built on null.
		loadingOverlay = new LoadingOverlay(getLoginBaseLayout());

		// Editor actions from the search box's keyboard go to SearchEditorActionListener, which is
		// given this activity.
		getSearchEdit().setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	private ImageView secRightButton;

	/**
	 * Empty here, so the right-panel clicks registered in onCreate do nothing unless a subclass
	 * overrides this method.
	 */
	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onPause() {
		// Paired with the registration in onResume: each resume registers the same receiver object
		// and each pause unregisters it, so it hears share broadcasts only while the screen is in
		// front.
		if (shareReceiver != null) {
			unregisterReceiver(shareReceiver);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.seltaza.share.intent");
		// From Android 13 a runtime receiver must declare whether other apps can reach it;
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(shareReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(shareReceiver, intentFilter);
		}
		super.onResume();
	}

	public void showLoadingOverlay() {
		loadingOverlay.show();
	}

	/**
	 * Adds the content full size. Each call adds another view. Without
	 * titleBarLayout the view is inflated but never shown, though getContentView still returns it.
	 */
	public void inflateContent(int resId) {
		LayoutInflater inflater = (LayoutInflater) (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		contentView = inflater.inflate(resId, null);
		// MATCH_PARENT is set by hand because a view inflated without a parent carries no layout
		// params.
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (titleBarLayout != null)
			titleBarLayout.addView(contentView);
	}

	public void setDialogRightView(View replaceView) {
		// The panel is cleared first, so passing null just empties it; a non-null view is
		// stretched to fill the panel.
		dialogRightView.removeAllViews();
		if (replaceView != null) {
			replaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			dialogRightView.addView(replaceView);
		}
	}

	public void setDialogRightTitle(String title) {
		dialogRightTopText.setText(title);
	}

	public void setDialogRightShown(boolean shown) {
		dialogRightShown = shown;
		if (shown) {
			// Showing starts the slide-in animation, makes the panel visible, turns off swipe-back
			// on the inherited swipeBack, and shows the loading overlay, which stays until
			// hideLoading is called.
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
			dialogRightLayout.startAnimation(animation);
			dialogRightLayout.setVisibility(View.VISIBLE);
			swipeBack.setCanSwipe(false);
			showLoadingOverlay();
		} else {
			// Hiding is delayed by 80 ms through DialogRightHideRunnable, while swipe-back is
			// turned back on at once.
			new Handler().postDelayed(new DialogRightHideRunnable(this), 80L);
			swipeBack.setCanSwipe(true);
		}
	}

	/**
	 * Same as the one-argument form, except that hiding posts DialogRightCloseRunnable and
	 * swipe-back is set to the second argument instead of true.
	 */
	public void setDialogRightShown(boolean shown, boolean disabled) {
		dialogRightShown = shown;
		if (shown) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
			dialogRightLayout.startAnimation(animation);
			dialogRightLayout.setVisibility(View.VISIBLE);
			swipeBack.setCanSwipe(false);
			showLoadingOverlay();
		} else {
			new Handler().postDelayed(new DialogRightCloseRunnable(this), 80L);
			swipeBack.setCanSwipe(disabled);
		}
	}

	public void hideLoading() {
		loadingOverlay.hide();
	}

	/**
	 * 设置左侧按钮图标带容器
	 */
	public void setLeftIcon(int resId) {
		// The container and the button are checked separately; leftText is hidden without its own
		// check, so it must exist whenever leftButton does.
		if (leftContainer != null) {
			leftContainer.setVisibility(View.VISIBLE);
		}

		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftText.setVisibility(View.INVISIBLE);
			leftButton.setBackgroundResource(resId);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitleText(String title) {
		// Puts the centre of the bar in text mode: image and search box hidden, text shown;
		// showSearchBar does the reverse for the search box.
		if (titleText != null) {
			titleImage.setVisibility(View.INVISIBLE);
			searchRl.setVisibility(View.INVISIBLE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(title);
		}
	}

	/**
	 * 设置右侧按钮图标带容器
	 */
	public void setRightIcon(int resId) {
		// Icon and text share one container: showing the icon makes the text INVISIBLE, and
		// setRightText does the opposite, which getRightIconOrText relies on.
		if (rightContainer != null) {
			rightContainer.setVisibility(View.VISIBLE);
		}
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.INVISIBLE);
			rightButton.setBackgroundResource(resId);
		}
	}

	/*
	 * 设置第二个右侧按钮图标带容器
	 */
	public void setSecRightIcon(int resId) {
		if (secRightContainer != null) {
			secRightContainer.setVisibility(View.VISIBLE);
		}
		if (secRightButton != null) {
			secRightButton.setVisibility(View.VISIBLE);
			textSecRight.setVisibility(View.INVISIBLE);
			secRightButton.setBackgroundResource(resId);
		}
	}

	public void setRightText(String richeng) {
		if (rightContainer != null) {
			rightContainer.setVisibility(View.VISIBLE);
		}
		// rightButton is hidden without its own null check, so both right views must exist
		// together.
		if (rightText != null) {
			rightText.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			rightText.setText(richeng);
		}
	}

	public boolean isDialogRightShown() {
		return dialogRightShown;
	}

	public RelativeLayout getLoginBaseLayout() {
		// Null when the layout has no login_base_layout view; LoadingOverlay is built on this
		// result in onCreate.
		if (loginBaseLayout != null) {
			return loginBaseLayout;
		}
		return null;
	}

	public void saveSearch(String query) {
		// The store is created on first use by this method, getSearchHistory or
		// clearSearchHistory, whichever runs first, and then reused.
		if (searchHelper == null) {
			searchHelper = new SearchHistoryStore(this);
		}

		// Only the name is set on the saved entry; how duplicates and ordering are handled is left
		// to SearchHistoryStore.
		UserSearchInfo searchInfo = new UserSearchInfo();
		searchInfo.setSearch_name(query);
		searchHelper.save(searchInfo);
	}
	
	public View getContentView() {
		return contentView;
	}

	public View getSearchBarLayout() {
		return searchBarLayout;
	}

	public ListView getSearchList() {
		return searchList;
	}

	public TextView getSearchNoText() {
		return searchNoText;
	}

	public TextView getSearchClearText() {
		return searchClearText;
	}

	public FrameLayout getLeftContainer() {
		return leftContainer;
	}

	public FrameLayout getRightContainer() {
		return rightContainer;
	}

	public View getRightIconOrText() {
		// Picks whichever right view is VISIBLE; if the button is INVISIBLE or GONE, the text view
		// is returned even when it is hidden too.
		return rightButton.getVisibility() == View.VISIBLE ? rightButton : rightText;
	}

	public View getTitleBar() {
		return titleBar;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public EditText getSearchEdit() {
		return searchEdit;
	}

	public TextView getSearchEditTip() {
		return searchEditTip;
	}

	public void showSearchBar() {
		if (searchRl != null) {
			// Search mode: of the three centre views only the search box stays visible.
			titleText.setVisibility(View.INVISIBLE);
			searchRl.setVisibility(View.VISIBLE);
			titleImage.setVisibility(View.INVISIBLE);
		}
	}

	public void hideTitleBar() {
		if (titleBar != null) {
			// GONE, unlike the INVISIBLE used by the hide methods for the side containers, frees
			// the space the bar took.
			titleBar.setVisibility(View.GONE);
		}
	}

	public void hideLeftContainer() {
		if (leftContainer != null) {
			leftContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void setTitle(int resId) {
		// Overrides Activity.setTitle so the string resource is drawn in the custom title text,
		// with the same view switching as setTitleText.
		if (titleText != null) {
			titleImage.setVisibility(View.INVISIBLE);
			searchRl.setVisibility(View.INVISIBLE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(getString(resId));
		}
	}

	public void hideRightContainer() {
		if (rightContainer != null) {
			rightContainer.setVisibility(View.INVISIBLE);
		}
	}

	public FrameLayout getSecRightContainer() {
		return secRightContainer;
	}

	public void hideSoftInput() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Acts only when an input method is active and a view has focus, whose window token is
		// needed; HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
		if (inputManager.isActive() && getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public UserSearchInfoList getSearchHistory() {
		if (searchHelper == null) {
			searchHelper = new SearchHistoryStore(this);
		}
		// The store's text is parsed as JSON into a UserSearchInfoList; Gson returns null for null
		// input, so callers should allow a null list.
		return new Gson().fromJson(searchHelper.load(), UserSearchInfoList.class);
	}

	public void clearSearchHistory() {
		if (searchHelper == null) {
			searchHelper = new SearchHistoryStore(this);
		}
		// Uses the same lazily created store, so clearing works even before any search has been
		// saved.
		searchHelper.clear();
	}

	/**
	 * The side containers are set to GONE so they take no space.
	 */
	public void resetTitleBar() {
		if (titleBar != null) {
			titleBar.setBackgroundResource(R.color.menu_text_color_b);
			if (leftContainer != null) {
				leftContainer.setVisibility(View.GONE);
			}
			if (rightContainer != null) {
				rightContainer.setVisibility(View.GONE);
			}
			if (replaceTitleBar != null) {
				// The replacement bar gets the same colour resource as the title bar so the two
				// match.
				replaceTitleBar.setVisibility(View.VISIBLE);
				replaceTitleBar.setBackgroundResource(R.color.menu_text_color_b);
			}
		}
	}

	// 分享相关动作
	public static void setState(BaseActivity activity, int state) {
		// These static accessors let helper classes that hold only the activity read and write the
		// private share fields.
		activity.state = state;
	}

	public static int getState(BaseActivity activity) {
		return activity.state;
	}

	public static void setWxApi(BaseActivity activity, IWXAPI api) {
		activity.wxApi = api;
	}

	public static IWXAPI getWxApi(BaseActivity activity) {
		return activity.wxApi;
	}

	public static void setShareUrl(BaseActivity activity, String url) {
		activity.shareUrl = url;
	}

	public static void setShareImageUrl(BaseActivity activity, String imageUrl) {
		activity.shareImageUrl = imageUrl;
	}

	public static void setShareToTimeline(BaseActivity activity, boolean shareToTimeline) {
		activity.shareToTimeline = shareToTimeline;
	}

	public static void setShareSummary(BaseActivity activity, String shareSummary) {
		activity.shareSummary = shareSummary;
	}

	/**
	 * Built together with the activity and given this activity; it is the IUiListener of the
	 * Tencent SDK.
	 */
	public IUiListener qqListener = new QqShareUiListener(this);

	private void shareToWeChat() {
		// Needs wxApi set through setWxApi first, since sendReq is called on it directly; shareUrl
		// becomes the page link.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "星河网上商城";
		msg.description = "星河官方购物网站，货到满意付款，支持上门刷卡，网购上星河，时尚新生活";
		// The thumbnail is decoded from a bundled drawable on each call, kept in thumbBitmap, and
		// turned into bytes by CommonUtils.bitmapToBytes.
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yinzuo_logo_wx);
		msg.thumbData = CommonUtils.bitmapToBytes(thumbBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is the type plus the current millisecond count, e.g. type "webpage" at
		// 12345 ms gives "webpage12345", so each request gets a distinct id.
		req.transaction = generateTransactionId("webpage");
		req.message = msg;
		req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
		Log.d(TAG, "api send : ");
	}

	private void shareToQq() {

		// The share values go into a Bundle that is posted to the main thread through the SDK's
		// ThreadManager; QqShareRunnable receives both this activity and the bundle.
		final Bundle params = new Bundle();
		params.putString("title", "星河网上商城");
		params.putString("targetUrl", shareUrl);
		params.putString("summary", shareSummary);
		params.putString("imageUrl", shareImageUrl);
		params.putString("appName", "星河网");
		params.putInt("req_type", 1);
		params.putInt("cflag", 0);

		ThreadManager.getMainHandler().post(new QqShareRunnable(this, params));
	}

	/**
	 * 分享到QQ空间
	 */
	private void shareToQzone() {

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "星河网上商城");
		params.putString("summary", shareSummary);
		params.putString("targetUrl", shareUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		// Qzone takes the image as a list; here the list always holds exactly one entry,
		// shareImageUrl, which is null if it was never set.
		imageUrls.add(shareImageUrl);
		params.putStringArrayList("imageUrl", imageUrls);

		ThreadManager.getMainHandler().post(new QzoneShareRunnable(this, params));
	}

	private String generateTransactionId(String type) {
		// A null type yields just the millisecond count.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Static wrappers let code that holds only the activity call the private share methods.
	 */
	public static void shareToWeChat(BaseActivity activity) {
		activity.shareToWeChat();
	}

	public static void shareToQq(BaseActivity activity) {
		activity.shareToQq();
	}

	public static void shareToQzone(BaseActivity activity) {
		activity.shareToQzone();
	}

	public static String getTag() {
		return TAG;
	}

	public static RelativeLayout getDialogRightLayout(BaseActivity activity) {
		return activity.dialogRightLayout;
	}

	/** Shows the search guide image over the given container (first search). */
	public void showGuideView(ViewGroup container) {
		// The image is set before showOverlay runs so the overlay opens with the search guide.
		setOverlayImageRes(R.drawable.yz_search_guide);
		showOverlay(container);
	}
}

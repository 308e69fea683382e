/*
 * Home screen: a searchable title bar, an auto-flipping promotion banner, and a tabbed pager of
 * six sections. loadData requests banner data when the network is up; onResult decrypts the reply,
 * builds a BannerAdapter and configures the ViewFlow with showBanners, then setupBanner. The pager
 * and tab indicator are always set up, whether or not a banner loads. Helpers outside this class
 * use the public methods and static accessors to drive the pull-to-refresh bar and the banner's
 * vertical position. That shared state is scrollY, lastBannerPos, bannerTarget, bannerOffset and
 * the scrolling flag.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;
import com.seltaza.android.BaseFragmentActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.CuxiaoInfo;
import com.seltaza.android.domain.CuxiaoInfoList;
import com.seltaza.android.scan.YzScanActivity;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.LayersLayout;
import com.seltaza.android.widget.ViewFlow;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BannerAdapter;
import unnamed.BannerHandler;
import unnamed.BannerPageChangeListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.HomePagerAdapter;
import unnamed.QuitCancelListener;
import unnamed.QuitConfirmListener;

public class YzHome extends BaseFragmentActivity implements View.OnClickListener {

	private static final String TAG = YzHome.class.getSimpleName();
	/**
	 * True while snapBanner's animated scroll is pending. It blocks a second snap until
	 * scrollBanner clears it.
	 */
	private boolean scrolling = false;
	/**
	 * Banner scroll position last set by scrollBanner or snapBanner, read back through
	 * getScrollOffset.
	 */
	private int scrollY = 0;
	private int lastBannerPos = 0;
	private int bannerTarget = 0;
	private int bannerOffset = 0;

	private TextView refreshText;
	private View refreshView;

	private boolean refreshEnabled = true;

	private FrameLayout titleBarRight;

	private RelativeLayout topSearchLayout;
	private int searchWidth;

	private HomePagerAdapter pagerAdapter;
	private EditText searchEdit;
	private RelativeLayout.LayoutParams layoutParams;

	private static final String[] tabTitles = new String[] { "特价促销",
			"团购优惠", "新品上市", "星河超市", "名品特卖", "掌上专享" };

	private LayersLayout bannerLayout;

	private FrameLayout thumbLayout;
	/**
	 * Resting scroll offset for the banner, read from a dimension resource in onCreate. It is
	 * static, so every instance shares the last value read.
	 */
	private static int innerSpacing = 0;

	private CuxiaoInfoList cuxiaoInfoList;

	private String bannerJson;

	private ViewFlow viewFlow;
	private BannerAdapter bannerAdapter;

	public static int getScrollOffset(YzHome YzHome) {
		return YzHome.scrollY;
	}

	/**
	 * A decrypt failure shows an error toast and stops. Only msg 0 (the banner request) is
	 * handled.
	 */
	private void onResult(int msg, String result) {

		Log.d(TAG, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("对不起，系统出错了，请重启应用。");
			return;
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gjson = new Gson();

		switch (msg) {
		case 0:
			cuxiaoInfoList = gjson.fromJson(aESCryptStr, CuxiaoInfoList.class);
			// The banner is built only when the reply holds at least one item. showBanners must
			// run first because setupBanner hands its adapter to the ViewFlow.
			if (cuxiaoInfoList.getData() != null
					&& cuxiaoInfoList.getData().size() >= 1) {
				showBanners(cuxiaoInfoList.getData());
				setupBanner();
			}
			break;
		default:
			break;
		}
	}

	public static void setBannerTarget(YzHome YzHome, int bannerTarget) {
		YzHome.bannerTarget = bannerTarget;
	}

	public static void dispatchResult(YzHome YzHome, int msg, String result) {
		YzHome.onResult(msg, result);
	}

	/**
	 * Creates the adapter only. It is attached to the ViewFlow later, in setupBanner.
	 */
	private void showBanners(List<CuxiaoInfo> data) {
		bannerAdapter = new BannerAdapter(this, bitmapLoader, data);
	}

	OnPageChangeListener pageChangeListener = new BannerPageChangeListener(
			this);

	Handler handler = new BannerHandler(this);

	public static String getLogTag() {
		return TAG;
	}

	public static int getBannerTarget(YzHome home) {
		return home.bannerTarget;
	}

	public static void setLastBannerPos(YzHome YzHome, int pos) {
		YzHome.lastBannerPos = pos;
	}

	public static int getBannerOffset(YzHome YzHome) {
		return YzHome.bannerOffset;
	}

	public static void setBannerOffset(YzHome YzHome, int pos) {
		YzHome.bannerOffset = pos;
	}

	public static String[] getTabTitles() {
		return tabTitles;
	}

	private void initView() {
		refreshText = (TextView) findViewById(R.id.top_refresh_text);
		refreshView = findViewById(R.id.top_refresh_view);

		topSearchLayout = (RelativeLayout) findViewById(R.id.top_search_rl);
		searchWidth = topSearchLayout.getWidth();

		searchEdit = (EditText) findViewById(R.id.search_rl);

		bannerLayout = (LayersLayout) findViewById(R.id.top_banner);
		titleBarRight = (FrameLayout) findViewById(R.id.title_bar_right);
		thumbLayout = (FrameLayout) findViewById(R.id.goods_info_thumb_ly);

		titleBarRight.setOnClickListener(this);
		searchEdit.setOnClickListener(this);

	}

	/**
	 * The left padding pushes the thumbnail strip right by the banner count times 23 dip. For
	 * example, if dip2px gives 69 px, 4 banners on a 1080 px screen leave a padding of 1080 − 276
	 * = 804. The side buffer is set to the banner count, the flip interval is 5000 ms, and the
	 * start position is size × 1000.
	 */
	private void setupBanner() {

		int bigMarginLeft = 0;
		int size = cuxiaoInfoList.getData().size();
		bigMarginLeft = CommonUtils.getScreenWidth(this)
				- CommonUtils.dip2px(this, 23) * size;

		thumbLayout.setPadding(bigMarginLeft, 0, 0, 0);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setAdapter(bannerAdapter);
		viewFlow.setmSideBuffer(size);

		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(size * 1000); // 设置初始位置
		viewFlow.startAutoFlip();

	}

	private void showQuitDialog() {

		final ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setDialogTitle(R.string.quit_app);

		confirmDialog.setDialogMessage("确认要退出星河网吗？");

		confirmDialog.setConfirmButton(R.string.quit_app, new QuitConfirmListener(
				this));
		confirmDialog.setCancelButton(R.string.no, new QuitCancelListener(this));

		confirmDialog.show();

	}

	/**
	 * The banner request has an empty JSON body {}. It is encrypted and URL-encoded like the other
	 * requests, and the map is empty if encrypt throws.
	 */
	private LinkedHashMap<String, String> buildBannerParams() {

		String cryptParam = null;
		final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String param = "{}";
			cryptParam = aesCrypt.encrypt(param);

			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(cryptParam, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The search box is swapped for the refresh bar. The label depends on the state: fetching
	 * shows the refreshing text, a ratio below 1 shows the pull text, and 1 or above shows the
	 * release text. The bar's width is pullRatio times searchWidth, so a ratio of 0.5 on a 600 px
	 * search bar gives 300 px, and ratios above 1 make it wider than the bar.
	 */
	public void updateRefreshState(float pullRatio, boolean isFetching) {
		if (searchEdit.getVisibility() != View.GONE) {
			searchEdit.setVisibility(View.GONE);
		}
		if (refreshView.getVisibility() != View.VISIBLE) {
			refreshView.setVisibility(View.VISIBLE);
		}
		if (refreshText.getVisibility() != View.VISIBLE) {
			refreshText.setVisibility(View.VISIBLE);
		}
		if (isFetching) {
			refreshText.setText("正在刷新...");
		} else {
			if (pullRatio < 1) {
				refreshText.setText("下拉刷新");
			} else {
				refreshText.setText("松开刷新");
			}
		}

		int pullWidth = (int) (pullRatio * searchWidth);

		layoutParams = new RelativeLayout.LayoutParams(pullWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		refreshView.setLayoutParams(layoutParams);
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	/**
	 * Jumps the banner to pos with no animation and clears the scrolling flag, so the next
	 * snapBanner is allowed again.
	 */
	public void scrollBanner(int pos) {
		scrolling = false;
		scrollY = pos;
		bannerLayout.scrollTo(0, pos);
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	/**
	 * Reverses updateRefreshState: the refresh bar's width goes to 0, it and its label are hidden,
	 * and the search box returns.
	 */
	public void showSearchBar() {
		if (searchEdit.getVisibility() != View.VISIBLE) {
			searchEdit.setVisibility(View.VISIBLE);
		}
		layoutParams = new RelativeLayout.LayoutParams(0,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		refreshView.setLayoutParams(layoutParams);
		refreshView.setVisibility(View.GONE);
		refreshText.setVisibility(View.GONE);
	}

	/**
	 * Animates back to innerSpacing only when lastBannerPos differs from it and no snap is already
	 * running. scrollY is set to the target right away, before the animation ends.
	 */
	public void snapBanner() {
		if (innerSpacing - lastBannerPos != 0 && !scrolling) {
			scrollY = innerSpacing;
			scrolling = true;
			bannerLayout.animateScrollTo(innerSpacing);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_right:
			startActivity(new Intent(this, YzScanActivity.class));
			break;
		case R.id.search_rl:
			YzTabMain.selectSearchTab();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// innerSpacing must be loaded before the layout is built and callers can reach snapBanner.
		innerSpacing = (int) getResources().getDimension(
				R.dimen.home_listview_inner_view);
		setContentView(R.layout.yz_activity_home_new_other);
		YinzuoBaseService.registerActivity(this, TAG);

		initView();
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showQuitDialog();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// initView reads the width before layout, so it is refreshed here. Otherwise
			// updateRefreshState would compute a 0 px bar.
			searchWidth = topSearchLayout.getWidth();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * A progress dialog is shown before the network check. When offline, it is dismissed at once
	 * and the network error is shown.
	 */
	public void loadData() {
		showDialog();

		if (app.isNetworkAvailable()) {
			startRequest(handler, "shop.util.banner", buildBannerParams(), 0);
		} else {
			dismissDialogs();
			showNetworkError();
			// Offline, cached banner JSON is used only if it exists and contains an array bracket.
			// Otherwise the banner is skipped and the pager and tabs are still set up.
			if (bannerJson != null && bannerJson.indexOf("[") != -1) {
				cuxiaoInfoList = new Gson().fromJson(bannerJson,
						CuxiaoInfoList.class);
				if (cuxiaoInfoList.getData().size() < 1 && app.isNetworkAvailable()) {
					startRequest(handler, "shop.util.banner", buildBannerParams(), 0);
				} else {
					setupBanner();
				}
			}
		}

		pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The limit equals the number of tabs, so every section page stays alive instead of being
		// rebuilt when the user swipes back to it.
		pager.setOffscreenPageLimit(tabTitles.length);
		pager.setAdapter(pagerAdapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(pageChangeListener);
	}

}

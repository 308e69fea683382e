/*
 * Shows one shop's home page: a banner carousel, up to two voucher slots plus a "more" link,
 * promotion images, a follow toggle, a two-column recommendation grid, an HTML notice, and a
 * category drawer. onCreate sets up the title bar and views, then loadShopInfo sends an encrypted
 * request. The reply comes back through handler into handleResponse, which decrypts it, parses it
 * with Gson and fills the views. Each build*Params method packs a small JSON object into an
 * AES-encrypted, URL-encoded "requestMessages" entry beside the "clientId". The codes 0 to 3 given
 * to sendRequest match the branches of handleResponse.
 */
package com.seltaza.android.b2b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.B2BHomeCategory;
import com.seltaza.android.domain.B2BHomeCategoryList;
import com.seltaza.android.domain.B2BHomeInfoBanner;
import com.seltaza.android.domain.B2BHomeInfoList;
import com.seltaza.android.domain.B2BHomeInfoRecommend;
import com.seltaza.android.domain.B2BHomeInfoVoucher;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.widget.B2BHomeListView;
import com.seltaza.android.widget.CircleFlowIndicator;
import com.seltaza.android.widget.ViewFlow;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.B2BBannerAdapter;
import unnamed.B2BCategoryAdapter;
import unnamed.B2BRecommendAdapter;
import unnamed.CommonUtils;
import unnamed.GridListAdapter;
import unnamed.OnGridItemListener;
import unnamed.ToastUtil;

/**
 * 三级商户首页
 */
public class YzB2BHomeActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = YzB2BHomeActivity.class.getSimpleName();
	private B2BHomeListView listView;
	private B2BRecommendAdapter recommendAdapterData;
	private GridListAdapter<B2BRecommendAdapter> recommendListAdapter;

	private View headView;
	private View footerView;
	private ImageView shopPicture;  //商户图片
	private TextView shopNameText;  //商户名
	private LinearLayout guanzhuLayout;
	private ImageView guanzhuIcon;
	private TextView guanzhuText;
	private WebView shopDescribeWebView;  //商户描述
	private LinearLayout thirdShopHuodongList; //三级商户活动图片列表
	private TextView thirdShopAllButton; //三级商户全部商品按钮
	private LinearLayout youhuiLayout;
	private RelativeLayout voucherItem1;
	private TextView voucherName1;
	private TextView voucherTime1;
	private TextView voucherDes1;
	private Button voucherGetButton1;
	private RelativeLayout voucherItem2;
	private TextView voucherName2;
	private TextView voucherTime2;
	private TextView voucherDes2;
	private Button voucherGetButton2;
	private TextView voucherMoreText;
	private LinearLayout huodongLayout;
	private LinearLayout noticeLayout;
	private TextView recommendText;
	/**
	 * True while the shop is shown in the not-followed state, which holds when the server's
	 * shopcollect is 0. A successful follow request flips it.
	 */
	private boolean isCollected = true;
	/**
	 * Read from the "shopId" extra, 0 when absent, and sent in every shop request and product-list
	 * intent.
	 */
	private int shopId;
	private int collectType;
	private int voucherId;
	private B2BHomeInfoList shopInfo;
	private B2BHomeCategoryList categoryList;
	private ExpandableListView categoryListView; //分类列表
	private B2BCategoryAdapter categoryAdapter;
	private ViewFlow viewFlow;
	private B2BBannerAdapter bannerAdapter;
	/**
	 * Holds the last trimmed search text from either the keyboard search action or the title-bar
	 * search button.
	 */
	private String keyword;
	private BaseMessage baseMessage;

	private void setupTitleBar() {
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.yz_icon_categorys);
		setSecRightIcon(R.drawable.yz_icon_title_search);
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		getSecRightContainer().setOnClickListener(this);
		showSearchBar();  // 显示顶部搜索条
		getSearchEditTip().setText(getString(R.string.b2b_search_tip));
		getSearchEditTip().setOnClickListener(this);
		getSearchEdit().setHint(getString(R.string.b2b_search_tip));
		getSearchEdit().setOnClickListener(this);
		// Runs on the keyboard's search action. Unlike the title-bar button it also navigates on
		// an empty keyword, and returning false leaves the editor's default handling in place.
		getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = getSearchEdit().getText().toString().trim();
					Log.d(TAG, "keyword = " + keyword);
					Intent i = new Intent(YzB2BHomeActivity.this, B2BProductListActivity.class);
					i.putExtra("SHOP_ID", shopId);
					i.putExtra("B2B_KEYWORD", keyword);
					i.putExtra("TITLE", keyword);
					startActivity(i);
				}
				return false;
			}
		});
	}
	/**
	 * what 0 carries the raw reply under "MResultStr" and the request code in arg1; what 256
	 * signals a network failure. hideLoading runs first so the spinner from showProgress is
	 * cleared on either outcome.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
			case 0:
				Bundle b = msg.getData();
				String mResultStr = b.getString("MResultStr");
				handleResponse(msg.arg1, mResultStr);
				break;
			case 256:
				showError("对不起，网络中断，请刷新重试。");
				break;
			}
		}
	};

	/**
	 * act selects the parser: 0 is shop info, 1 is categories, 2 is follow or unfollow, 3 is
	 * voucher claim. On a decrypt failure it returns before parsing, so no view changes.
	 */
	private void handleResponse(int act, String response) {
		Log.d(TAG, "result--------->" + response);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(response);
		} catch (Exception e) {
			e.printStackTrace();
			showError("对不起，系统出错了，请重启应用。");
			return;
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (act) {
		case 0:
			shopInfo = gson.fromJson(aESCryptStr, B2BHomeInfoList.class);
			// Binding is skipped when the payload has no data, so the page keeps its previous
			// content.
			if (shopInfo.getData() != null) {
				bindShopInfo();
			}
			break;
		case 1:
			categoryList = gson.fromJson(aESCryptStr, B2BHomeCategoryList.class);
			if (categoryList.getData() != null) {
				showCategories();
			}
			break;
		case 2:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// errno 0 means the follow change succeeded, so the local flag and the icon and label
			// are flipped to the opposite state. The server message is shown as the toast either
			// way.
			if (baseMessage.getErrno() == 0) {
				if (isCollected) {
					isCollected = false;
					guanzhuIcon.setImageResource(R.drawable.b2b_guanzhu_icon);
					guanzhuText.setText(R.string.b2b_has_guanzhu_string);
				} else {
					isCollected = true;
					guanzhuIcon.setImageResource(R.drawable.b2b_guanzhu_icon_w);
					guanzhuText.setText(R.string.b2b_guanzhu_string);
				}
				showToast(baseMessage.getError(), 1);

			} else {
				showToast(baseMessage.getError(), 2);
			}
			break;
		case 3:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				showToast(baseMessage.getError(), 1);

			} else {
				showToast(baseMessage.getError(), 2);
			}
			break;
		}
	}

	/**
	 * Header and footer are attached before any adapter is set, an order ListView on older Android
	 * versions requires. The recommendation adapter is set later in bindShopInfo.
	 */
	private void initViews() {
		listView = (B2BHomeListView) findViewById(R.id.b2b_home_listview);
		shopDescribeWebView = (WebView) findViewById(R.id.shop_describe_id);
		headView = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_b2b_home_head_layout, null);
		shopPicture = (ImageView) headView.findViewById(R.id.mendian_picture_id);
		shopNameText = (TextView) headView.findViewById(R.id.mendian_name_id);
		guanzhuLayout = (LinearLayout) headView.findViewById(R.id.mendian_guanzhu_ly);
		guanzhuIcon = (ImageView) headView.findViewById(R.id.mendian_guanzhu_id);
		guanzhuText = (TextView) headView.findViewById(R.id.mendian_guanzhu_text);
		guanzhuLayout.setOnClickListener(this);

		//voucher layout
		youhuiLayout = (LinearLayout) headView.findViewById(
				R.id.youhui_layout);
		// Only the two voucher containers are looked up here. Their inner text views are looked up
		// in bindVouchers.
		voucherItem1 = (RelativeLayout) headView.findViewById(
				R.id.voucher_item_01);
		voucherItem2 = (RelativeLayout) headView.findViewById(
				R.id.voucher_item_02);
		//huodong
		huodongLayout = (LinearLayout) headView.findViewById(
				R.id.huodong_layout);
		thirdShopHuodongList = (LinearLayout) headView.findViewById(
				R.id.third_shop_huodong1_list_id);

		recommendText = (TextView) headView.findViewById(R.id.recommend_text);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_b2b_home_footer_layout, null);

		noticeLayout = (LinearLayout) footerView.findViewById(
				R.id.notice_ll_id);
		thirdShopAllButton = (TextView) footerView.findViewById(R.id.third_shop_all_id);
		thirdShopAllButton.setOnClickListener(this);


		listView.addHeaderView(headView);
		listView.addFooterView(footerView);
		listView.setAdapter(null);
	}

	/**
	 * Reads the shop id from the current intent, so onNewIntent must call setIntent first. The
	 * request code 0 routes the reply to bindShopInfo.
	 */
	private void loadShopInfo() {
		shopId = getIntent().getIntExtra("shopId", 0);
		Log.d(TAG, "shop_id = " + shopId);
		showProgress();
		sendRequest(handler, "shop.b2b.index", buildShopParams(app.getUserId()), 0);
	}

	/**
	 * Called again for each new intent, so it clears the promotion list and resets voucher and
	 * follow views before adding new content.
	 */
	private void bindShopInfo() {
		bindBanner();
		bindVouchers();
		thirdShopHuodongList.removeAllViews();
		int banner_sum = shopInfo.getData().getBanner().size();
		// The promotion strip is only shown when the shop has more than one banner.
		if (banner_sum > 1) {
			huodongLayout.setVisibility(View.VISIBLE);
			addBannerItem(banner_sum);
		}
		Log.d(TAG, "shopcollect = " + shopInfo.getData().getShopcollect());
		shopNameText.setText(shopInfo.getData().getShop_name());
		// Sets the follow toggle from the server's state. 0 shows the not-followed icon and label;
		// any other value shows the followed ones.
		if (shopInfo.getData().getShopcollect() == 0) {
			isCollected = true;
			guanzhuIcon.setImageResource(R.drawable.b2b_guanzhu_icon_w);
			guanzhuText.setText(R.string.b2b_guanzhu_string);
		} else {
			isCollected = false;
			guanzhuIcon.setImageResource(R.drawable.b2b_guanzhu_icon);
			guanzhuText.setText(R.string.b2b_has_guanzhu_string);
		}
		// With no recommendations the recommend heading and two footer divider lines are hidden.
		// The list keeps whatever adapter it already had.
		if (shopInfo.getData().getRecommend() == null ||
				shopInfo.getData().getRecommend().size() == 0) {
			recommendText.setVisibility(View.GONE);
			View v1 = footerView.findViewById(R.id.line_1_id);
			v1.setVisibility(View.GONE);
			View v2 = footerView.findViewById(R.id.line_2_id);
			v2.setVisibility(View.GONE);
		} else {
			recommendAdapterData =
					new B2BRecommendAdapter(this,
							imageLoader,
							shopInfo.getData().getRecommend(), false);
			// Lays the recommendation items out in two columns across the full screen width, with
			// taps going to recommendItemListener.
			recommendListAdapter = new GridListAdapter<B2BRecommendAdapter>(this,
					CommonUtils.getScreenWidth(getApplicationContext()),
					recommendAdapterData);
			recommendListAdapter.setNumColumns(2);
			recommendListAdapter.setOnItemListener(recommendItemListener);
			listView.setAdapter(recommendListAdapter);
		}

		String des = shopInfo.getData().getShop_notice();
		// An empty notice hides both the notice block and the second scroll view. Otherwise the
		// HTML is rendered in the WebView with no base URL.
		if (des.length() == 0) {
			noticeLayout.setVisibility(View.GONE);
			ScrollView v1 = (ScrollView) findViewById(R.id.second_scroll_id);
			v1.setVisibility(View.GONE);
		} else {
			shopDescribeWebView.loadDataWithBaseURL(null, des, "text/html",
					"utf-8", null);
		}
	}

	private void bindBanner() {
		viewFlow = (ViewFlow) headView.findViewById(R.id.viewflow);
		FrameLayout ly = (FrameLayout)  headView.findViewById(
				R.id.banner_thumb_ly);
		int banner_num = shopInfo.getData().getBanner().size();
		// Left padding is the screen width minus 28dp per banner dot, shifted right twice by 2,
		// which divides it by 16. With a 1080px screen, 84px for 28dp and 3 banners: (1080 - 252)
		// >> 4 = 51.
		int padding_h = (CommonUtils.getScreenWidth(this) -
				CommonUtils.dip2px(this, 14 * 2) * banner_num) >> 2 >> 2;
		ly.setPadding(padding_h, 0, 0, 0);
		bannerAdapter = new B2BBannerAdapter(this, imageLoader,
				shopInfo.getData().getBanner());
		viewFlow.setAdapter(bannerAdapter);
		viewFlow.setmSideBuffer(banner_num); // 实际图片张数
		CircleFlowIndicator indic = (CircleFlowIndicator) headView.findViewById(
				R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(5000);
		// Starts the carousel at 1000 times the banner count, for example 4000 for 4 banners, a
		// multiple of the count.
		viewFlow.setSelection(banner_num * 1000); // 设置初始位置
		viewFlow.startAutoFlowTimer();
	}

	/**
	 * Hides every voucher view first so a re-bind with fewer vouchers clears old entries. Counts
	 * map as: 0 hides all, 1 shows slot one, 2 shows both, 3 or more shows both plus the "more"
	 * link. A null list counts as 0.
	 */
	private void bindVouchers() {
		voucherName1 = (TextView) headView.findViewById(R.id.voucher_name_01);
		voucherTime1 = (TextView) headView.findViewById(
				R.id.voucher_time_id_01);
		voucherDes1 = (TextView) headView.findViewById(R.id.voucher_des_id_01);
		voucherGetButton1 = (Button) headView.findViewById(
				R.id.voucher_get_id_01);
		voucherName2 = (TextView) headView.findViewById(R.id.voucher_name_02);
		voucherTime2 = (TextView) headView.findViewById(
				R.id.voucher_time_id_02);
		voucherDes2 = (TextView) headView.findViewById(R.id.voucher_des_id_02);
		voucherGetButton2 = (Button) headView.findViewById(
				R.id.voucher_get_id_02);
		voucherMoreText = (TextView) headView.findViewById(R.id.voucher_more_id);

		List<B2BHomeInfoVoucher> vouchers = shopInfo.getData().getVoucher();
		int voucher_number = vouchers == null ? 0 : vouchers.size();
		youhuiLayout.setVisibility(View.GONE);
		voucherItem1.setVisibility(View.GONE);
		voucherItem2.setVisibility(View.GONE);
		voucherMoreText.setVisibility(View.GONE);
		if (voucher_number > 0) {
			youhuiLayout.setVisibility(View.VISIBLE);
		}
		if (voucher_number == 1) {
			voucherItem1.setVisibility(View.VISIBLE);

			voucherName1.setText(
					vouchers.get(0).getName());
			voucherTime1.setText(
					vouchers.get(0).getVoucher_time());
			// The description joins the minimum price and the discount around the two fixed words,
			// for example min 100 and money 10 gives 满100减10.
			voucherDes1.setText("满" +
					vouchers.get(0).getMin_price() +
					"减" + vouchers.get(0).getMoney());
			voucherGetButton1.setOnClickListener(this);
		} else if (voucher_number >= 2) {
			voucherItem1.setVisibility(View.VISIBLE);
			voucherItem2.setVisibility(View.VISIBLE);

			voucherName1.setText(vouchers.get(0).getName());
			voucherTime1.setText(vouchers.get(0).getVoucher_time());
			voucherDes1.setText("满" + vouchers.get(0).getMin_price() +
					"减" + vouchers.get(0).getMoney());
			voucherGetButton1.setOnClickListener(this);
			voucherName2.setText(vouchers.get(1).getName());
			voucherTime2.setText(vouchers.get(1).getVoucher_time());
			voucherDes2.setText("满" + vouchers.get(1).getMin_price() +
					"减" + vouchers.get(1).getMoney());
			voucherGetButton2.setOnClickListener(this);

			if (voucher_number > 2) {
				voucherMoreText.setVisibility(View.VISIBLE);
				voucherMoreText.setOnClickListener(this);
			}
		}
	}

	/**
	 * Called for each category reply. categoryList was just replaced by fresh parsed data, so the
	 * synthetic "all" entry with id 0 is added once per list.
	 */
	private void showCategories() {
		setDialogRightShown(true);
		setDialogRightTitle(getString(R.string.b2b_category_title));
		View vw = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_b2b_home_category_layout, null);
		categoryListView = (ExpandableListView) vw.findViewById(R.id.category_list);
		B2BHomeCategory all = new B2BHomeCategory();
		all.setId(0);
		all.setSort_name(getString(R.string.b2b_category_all));
		categoryList.getData().add(0, all);
		categoryAdapter = new B2BCategoryAdapter(this, categoryList.getData());
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(
					ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Only a group with no children opens the product list. Returning false keeps the
				// default expand and collapse for groups that have children.
				if (categoryList.getData().get(groupPosition)
						.getChilds().size() == 0) {
					Intent i = new Intent(
							YzB2BHomeActivity.this, B2BProductListActivity.class);
					i.putExtra("SHOP_ID", shopId);
					i.putExtra("B2B_CATEGORY", categoryList.getData().get(
							groupPosition).getId());
					i.putExtra("B2B_KEYWORD", "");
					i.putExtra("TITLE", categoryList.getData().get(
							groupPosition).getSort_name());
					startActivity(i);
				}
				return false;
			}
		});
		categoryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent i = new Intent(YzB2BHomeActivity.this,
						B2BProductListActivity.class);
				i.putExtra("SHOP_ID", shopId);
				i.putExtra("B2B_CATEGORY", categoryList.getData().get(
						groupPosition).getChilds().get(childPosition).getId());
				i.putExtra("B2B_KEYWORD", "");
				i.putExtra("TITLE", categoryList.getData().get(
						groupPosition).getChilds().get(childPosition)
						.getSort_name());
				startActivity(i);
				return false;
			}
		});
		setDialogRightView(vw);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the id switch runs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_left: {
			finish();
		}
		break;
		// Categories are fetched from the server on each tap of the right icon. The drawer opens
		// once the reply reaches showCategories.
		case R.id.title_bar_right: {
			showProgress();
			sendRequest(handler, "shop.b2b.shopsorts", buildShopSortsParams(), 1);
		}
		break;
		// Swaps the tip label for the real search field, focuses it, and toggles the soft
		// keyboard.
		case R.id.search_edit_tip: {
			getSearchEditTip().setVisibility(View.GONE);
			getSearchEdit().setVisibility(View.VISIBLE);
			getSearchEdit().requestFocus();
			InputMethodManager m = (InputMethodManager)
					getSystemService(INPUT_METHOD_SERVICE);
			m.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		break;
		case R.id.third_shop_all_id: {
			Intent i = new Intent(YzB2BHomeActivity.this,
					B2BProductListActivity.class);
			i.putExtra("SHOP_ID", shopId);
			i.putExtra("B2B_KEYWORD", "");
			i.putExtra("TITLE", getString(R.string.b2b_category_all));
			startActivity(i);
		}
		break;

		case R.id.mendian_guanzhu_ly: // 关注
			if (app.isLogin()) {
				// Type 2 is sent while the shop shows as not followed and type 3 while it shows as
				// followed. The reply goes to branch 2 of handleResponse.
				collectType = isCollected ? 2 : 3;
				showProgress();
				sendRequest(handler, "shop.user.userCollectShop",
						buildCollectParams(app.getUserId(), collectType), 2);
			} else {
				ToastUtil.show(this, "请先登录银座网", 2000, 0);
				Intent i = new Intent(this, LoginYinzuo.class);
				startActivity(i);
			}
			break;
		case R.id.voucher_get_id_01: // 领券1
			onVoucherClick(0);
			break;
		case R.id.voucher_get_id_02: // 领券2
			onVoucherClick(1);
			break;
		case R.id.voucher_more_id: // 更多优惠券
			Intent i = new Intent(YzB2BHomeActivity.this,
					B2BMoreVoucherActivity.class);
			// Passes the full voucher list, cast to Serializable, so the list's runtime type must
			// be serializable.
			i.putExtra("MORE_VOUCHER",
					(Serializable) shopInfo.getData().getVoucher());
			startActivity(i);
			break;
		case R.id.title_bar_sec_right:  // 搜索提交
			keyword = getSearchEdit().getText().toString().trim();
			Log.d(TAG, "onClick keyword = " + keyword);
			// An empty keyword only shows a toast. Otherwise the keyboard is hidden and the field
			// cleared before opening results.
			if (CommonUtils.isEmpty(keyword)) {
				showToast("您总得写点什么吧！", 2);
			} else {
				hideSoftInput();
				getSearchEdit().setText("");
				Intent it = new Intent(YzB2BHomeActivity.this,
						B2BProductListActivity.class);
				it.putExtra("SHOP_ID", shopId);
				it.putExtra("B2B_KEYWORD", keyword);
				it.putExtra("TITLE", keyword);
				startActivity(it);
			}
			break;
		case R.id.dialog_right_top_icon:  // 分类关闭
			setDialogRightShown(false);
			break;
		}
	}

	/**
	 * Builds {"shop_id":"12"} for shop 12, encrypts it and URL-encodes the cipher text. If any
	 * step throws, the map is returned with only the entries added before the failure.
	 */
	private LinkedHashMap<String, String> buildShopSortsParams() {
		LinkedHashMap<String, String> cmdsTemps = new LinkedHashMap<String, String>();
		String fields = "";
		try {
			fields = "{\"shop_id\":\"" + shopId + "\"}";
			Log.d(TAG, "fields:" + fields);
			fields = aesCrypt.encrypt(fields);
			cmdsTemps.put("clientId", app.getClientId());
			cmdsTemps.put("requestMessages",
					URLEncoder.encode(fields, "UTF-8"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return cmdsTemps;
	}

	/**
	 * All values are sent as JSON strings, for example {"user_id":"5","type":"2","shop_id":"12"}.
	 * The same encrypt, encode and partial-map-on-failure pattern applies.
	 */
	private LinkedHashMap<String, String> buildCollectParams(int user_id, int type) {
		LinkedHashMap<String, String> cmdsTemps = new LinkedHashMap<String, String>();
		String fields = "";
		try {
			fields = "{\"user_id\":\"" + user_id +
					"\",\"type\":\"" + type +
					"\",\"shop_id\":\"" + shopId + "\"}";
			Log.d(TAG, "fields:" + fields);
			fields = aesCrypt.encrypt(fields);
			cmdsTemps.put("clientId", app.getClientId());
			cmdsTemps.put("requestMessages",
					URLEncoder.encode(fields, "UTF-8"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return cmdsTemps;
	}

	/**
	 * Carries the voucher id and user id. The shop id is not included in this request.
	 */
	private LinkedHashMap<String, String> buildVoucherParams(int voucherid, int user_id) {
		LinkedHashMap<String, String> cmdsTemps = new LinkedHashMap<String, String>();
		String fields = "";
		try {
			fields = "{\"voucherid\":\"" + voucherid +
					"\",\"user_id\":\"" + user_id + "\"}";
			Log.d(TAG, "fields:" + fields);
			fields = aesCrypt.encrypt(fields);
			cmdsTemps.put("clientId", app.getClientId());
			cmdsTemps.put("requestMessages",
					URLEncoder.encode(fields, "UTF-8"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return cmdsTemps;
	}

	private LinkedHashMap<String, String> buildShopParams(int user_id) {
		LinkedHashMap<String, String> cmdsTemps = new LinkedHashMap<String, String>();
		String fields = "";
		try {
			fields = "{\"shop_id\":\"" + shopId +
					"\",\"user_id\":\"" + user_id + "\"}";
			Log.d(TAG, "fields:" + fields);
			fields = aesCrypt.encrypt(fields);
			cmdsTemps.put("clientId", app.getClientId());
			cmdsTemps.put("requestMessages",
					URLEncoder.encode(fields, "UTF-8"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return cmdsTemps;
	}

	/**
	 * Sends a claim with request code 3 when logged in. Otherwise it shows a toast and opens the
	 * login screen without claiming.
	 */
	public void receiveVoucher(int voucher_id) {
		if (app.isLogin()) {
			showProgress();
			sendRequest(handler, "shop.b2b.shopvoucher", buildVoucherParams(voucher_id,
					app.getUserId()), 3);
		} else {
			ToastUtil.show(this, "请先登录银座网", 2000, 0);
			Intent i = new Intent(this, LoginYinzuo.class);
			startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		// The layout must be inflated before setupTitleBar and initViews look up views.
		// loadShopInfo comes last because its reply binds into views built by initViews.
		inflateContent(R.layout.yz_activity_b2b_home_layout);
		YinzuoBaseService.registerActivityInPackage(YzB2BHomeActivity.this,
				"b2b", TAG);
		setupTitleBar();
		initViews();
		loadShopInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rst = false;
		// Back first closes an open category drawer and consumes the key. Only when the drawer is
		// closed does the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && isDialogRightShown()) {
			setDialogRightShown(false);
			rst = true;
		} else
			rst = super.onKeyDown(keyCode, event);
		return rst;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG, "onNewIntent");
		// Scrolls to the top and stores the new intent before reloading, so loadShopInfo reads the
		// new shop id.
		ScrollView sv = (ScrollView) findViewById(R.id.first_scroll_id);
		sv.fullScroll(ScrollView.FOCUS_UP);
		setIntent(intent);
		loadShopInfo();
	}

	OnGridItemListener recommendItemListener = new OnGridItemListener() {

		@Override
		public void onBtnClick(View v, Object itemData, int position) {
		}

		@Override
		public void onItemClick(View v, Object itemData) {
			// Only views tagged "IMG" open product detail. Taps elsewhere on a grid item are
			// ignored.
			if (v.getTag().equals("IMG")) {
				Intent i = new Intent(YzB2BHomeActivity.this, B2BProductDetailActivity.class);
				i.putExtra("PRODUCT_ID",
						((B2BHomeInfoRecommend) itemData).getProduct_id());
				startActivity(i);
			}
		}

		@Override
		public void onCheckedChanged(View v, Object itemData, int position,
				boolean isChecked) {
		}
	};

	/**
	 * Inflates one promotion view, showing the banner at index - 1 and opening that product on
	 * tap.
	 */
	private void addBannerItem(int index) {
		View v = LayoutInflater.from(this).inflate(
				R.layout.yz_activity_b2b_home_huodong1_adapter, null);
		ImageView img = (ImageView) v.findViewById(
				R.id.huodong1_item);
		imageLoader.display(img,
				shopInfo.getData().getBanner().get(index - 1)
				.getPic());
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				B2BHomeInfoBanner banner =
						shopInfo.getData().getBanner().get(index - 1);
				int product_id = banner.getProdect_id();
				// Product ids 0 and 1 do nothing on tap. Any other id opens product detail.
				if (!(product_id == 0 || product_id == 1)) {
					Intent i = new Intent(YzB2BHomeActivity.this,
							B2BProductDetailActivity.class);
					i.putExtra("PRODUCT_ID", product_id);
					startActivity(i);
				}
			}
		});

		thirdShopHuodongList.addView(v);
	}

	/**
	 * index 0 and 1 match the two voucher slots filled by bindVouchers. The id is kept in
	 * voucherId before the claim is sent.
	 */
	private void onVoucherClick(int index) {
		voucherId = shopInfo.getData().getVoucher().
				get(index).getId();
		receiveVoucher(voucherId);
	}
}

/*
 * Shows one category of the user's vouchers in a pull-to-refresh list that is fetched from the
 * server a page at a time. onCreate inflates the layout, registers the activity, wires the views
 * and then sends the first "shop.user.voucher.voucherList" request with request code 0, filtered
 * by the "flag" intent extra. Replies arrive through the VoucherHandler2-backed Handler and reach
 * handleResult via the static dispatchResult. handleResult decrypts and parses each reply, then
 * either replaces the list or, while isLoadingMore is set, appends to it. The static accessors let
 * outside code, which passes the activity in, read and change page, the loading flags, hasMoreData
 * and the views.
 */
package com.seltaza.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.VoncherInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.VoucherHandler2;
import unnamed.VoucherItemClickListener;
import unnamed.VoucherListAdapter;
import unnamed.VoucherRefreshListener;
import unnamed.VoucherScrollListener;

public class MyVoucherDetail extends BaseActivity implements View.OnClickListener {

	private static final String TAG = MyVoucherDetail.class.getSimpleName();

	/**
	 * The initial 10 matches no case below; initData always overwrites it from the "flag" extra,
	 * which defaults to 1.
	 */
	private int voucherType = 10;
	private PullToRefreshListView listView;
	private RelativeLayout noGoodsLayout;
	private VoncherInfoList voucherInfoList;
	private VoucherListAdapter adapter;
	private LinearLayout loadingBottomLayout;
	/**
	 * Page number written into every request body; in this class it changes only through setPage.
	 */
	private int page = 1;
	/**
	 * Starts true and is cleared by handleResult on every reply, whether or not it decrypted or
	 * parsed.
	 */
	private boolean isLoading = true;
	/**
	 * Chooses between appending a reply to the current list and replacing the list.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Cleared once a reply carries fewer than 20 vouchers; nothing in this class sets it back to
	 * true.
	 */
	private boolean hasMoreData = true;

	public static String getTag() {
		return TAG;
	}

	private void initViews() {
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);
		listView = (PullToRefreshListView) findViewById(R.id.collect_list);
		listView.setOnScrollListener(scrollListener);
		noGoodsLayout = (RelativeLayout) findViewById(R.id.collect_no_goods_ly);
		loadingBottomLayout = (LinearLayout) findViewById(R.id.data_loading_bottom);
		getLeftContainer().setOnClickListener(this);
		listView.setOnRefreshListener(new VoucherRefreshListener(this));
	}

	private void initData() {
		// For a flag outside 1 to 3, no title is set, and buildRequestParams sends an empty
		// voucher_type.
		voucherType = getIntent().getIntExtra("flag", 1);
		switch (voucherType) {
		case 1:
			setTitleText("未使用优惠券");
			break;
		case 2:
			setTitleText("已使用优惠券");
			break;
		case 3:
			setTitleText("已过期优惠券");
			break;
		default:
			break;
		}
		showProgress();
		sendRequest(handler, "shop.user.voucher.voucherList",
				buildRequestParams(voucherType),
				0);
	}

	/**
	 * 如果有必要，重新加载Adapter
	 */
	private void refreshAdapter() {
		// While loading more, the new rows were already added into voucherInfoList's existing data
		// list, so the current adapter is only notified. Otherwise a new adapter is built over the
		// freshly parsed list, and the item click listener is attached again.
		if (isLoadingMore) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new VoucherListAdapter(MyVoucherDetail.this,
					voucherInfoList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new VoucherItemClickListener(this));
		}
	}

	// OnScrollListener监听
	AbsListView.OnScrollListener scrollListener = new VoucherScrollListener(this);

	public Handler handler = new VoucherHandler2(this);

	// Decrypts a server response; request code 0 is the voucher list page
	private void handleResult(int requestType, String aESCryptStr) {
		if (isLoadingMore) {
			// Hides the footer as soon as any reply to a load-more arrives, including one that
			// fails to decrypt.
			loadingBottomLayout.setVisibility(View.GONE);
		}
		isLoading = false;
		String result = aESCryptStr;
		Log.d(TAG, "result--------->" + result);
		aESCryptStr = null;
		try {

			// If decryption throws, aESCryptStr stays null, Gson returns null for it, and the null
			// checks below treat the reply as having no data.
			aESCryptStr = aesCrypt.decrypt(result);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (requestType) {
		case 0:
			Log.d(TAG, "isFoot----->" + isLoadingMore);
			if (isLoadingMore) {
				// Example: with 20 vouchers shown and a next page of 7, the list grows to 27 and
				// hasMoreData becomes false. A last page of exactly 20 leaves it true, so one more
				// request is needed to find the end.
				VoncherInfoList refreashVoncher = gson.fromJson(aESCryptStr,
						VoncherInfoList.class);
				if (refreashVoncher != null && refreashVoncher.getData() != null) {
					for (int i = 0; i < refreashVoncher.getData().size(); i++) {
						voucherInfoList.getData().add(
								refreashVoncher.getData().get(i));
					}
					if (refreashVoncher.getData().size() < 20) {
						hasMoreData = false;
					}
				}
				refreshAdapter();
			} else {
				// A first page or refresh replaces the whole list. A null or empty reply shows the
				// no-goods layout and leaves the old adapter in place.
				voucherInfoList = gson.fromJson(aESCryptStr,
						VoncherInfoList.class);
				if (voucherInfoList != null && voucherInfoList.getData() != null
						&& voucherInfoList.getData().size() >= 1) {
					if (voucherInfoList.getData().size() < 20) {
						hasMoreData = false;
					}
					noGoodsLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					refreshAdapter();
				} else {
					noGoodsLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each static helper below reads or writes one private member on the given activity.
	 */
	public static void setPage(MyVoucherDetail myVoucherDetail, int i) {
		myVoucherDetail.page = i;
	}

	public static void dispatchResult(MyVoucherDetail myVoucherDetail,
			int requestType, String aESCryptStr) {
		myVoucherDetail.handleResult(requestType, aESCryptStr);

	}

	public static void setLoading(MyVoucherDetail myVoucherDetail, boolean b) {
		myVoucherDetail.isLoading = b;

	}

	public static boolean isHasMoreData(MyVoucherDetail myVoucherDetail) {

		return myVoucherDetail.hasMoreData;
	}

	public static void setHasMoreData(MyVoucherDetail myVoucherDetail, boolean hasMoreData) {
		myVoucherDetail.hasMoreData = hasMoreData;
	}

	public static LinearLayout getLoadingBottomLayout(MyVoucherDetail myVoucherDetail) {
		return myVoucherDetail.loadingBottomLayout;
	}

	public static LinkedHashMap buildRequestParamsFor(
			MyVoucherDetail myVoucherDetail, int flag) {

		return myVoucherDetail.buildRequestParams(flag);
	}

	public static void setLoadingMore(MyVoucherDetail myVoucherDetail, boolean b) {

		myVoucherDetail.isLoadingMore = b;
	}

	public static boolean isLoading(MyVoucherDetail myVoucherDetail) {

		return myVoucherDetail.isLoading;
	}

	public static int getPage(MyVoucherDetail myVoucherDetail) {

		return myVoucherDetail.page;
	}

	public static int getVoucherType(MyVoucherDetail myVoucherDetail) {

		return myVoucherDetail.voucherType;
	}

	public static PullToRefreshListView getListView(
			MyVoucherDetail myVoucherDetail) {

		return myVoucherDetail.listView;
	}

	public static VoncherInfoList getVoucherInfoList(
			MyVoucherDetail myVoucherDetail) {

		return myVoucherDetail.voucherInfoList;
	}

	// The voucher filter is taken from voucherType, not from the argument
	private LinkedHashMap<String, String> buildRequestParams(int refreashFlag) {

		String voucherType4param = "";
		// Maps voucherType 1, 2 and 3 to the three filter codes; any other value leaves the empty
		// string.
		switch (voucherType) {
		case 1:
			voucherType4param = "wsy";
			break;
		case 2:
			voucherType4param = "ysy";
			break;
		case 3:
			voucherType4param = "ygq";
			break;

		default:
			break;
		}

		String fields;
		String enCryptInfo;
		LinkedHashMap<String, String> allParams = new LinkedHashMap<String, String>();
		try {
			// fields
			fields = "{\"voucher_type\":" + "\"" + voucherType4param + "\""
					+ "," + "\"page\":" + "\"" + page + "\"" + "}";
			Log.d(TAG, "fields:" + fields);

			enCryptInfo = aesCrypt.encrypt(fields);

			// clientId travels in plain text; only the JSON body is encrypted with aesCrypt and
			// URL-encoded as UTF-8. If any step throws, the map is returned with whatever was put
			// before the failure.
			allParams.put("clientId", app.getClientId());
			allParams.put("requestMessages",
					URLEncoder.encode(enCryptInfo, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return allParams;
	}

	@Override
	public void onClick(View v) {
		// Only the left title-bar button is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews looks up views. initViews must run before
		// initData, because the reply path uses those views.
		inflateContent(R.layout.yz_activity_voucher_detail);
		YinzuoBaseService.registerActivity(this, TAG);
		initViews();
		initData();

	}

}

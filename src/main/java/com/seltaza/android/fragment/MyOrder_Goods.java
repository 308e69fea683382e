/*
 * Lists the user's orders in a pull-to-refresh list with page-based loading, and starts payment
 * for a chosen order. Order requests carry the current page. handleResponse either replaces
 * ordersList, showing emptyText when nothing comes back, or appends the new page and refreshes the
 * existing adapter when loadingMore is set. For payment, setPayIdAt picks the order and copies its
 * pay_id. pay_id 5 or 49 sends a pay-info request under code 2, whose reply starts PayThread or
 * PayManager, while any other id opens a dialog showing the amount. selectedPosition ties these
 * steps together, and OrderDetail results and onResume use it to mark that order paid or changed.
 */
package com.seltaza.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseFragment;
import com.seltaza.android.R;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.domain.OrdersInfoList;
import com.seltaza.android.ui.OrderDetail;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.PayManager;
import unnamed.ConfirmDialog;
import unnamed.OrdersAdapter;
import unnamed.OrdersHandler;
import unnamed.OrdersScrollListener;
import unnamed.PayHandler;
import unnamed.PayThread;
import unnamed.OrdersRefreshListener;
import unnamed.OrdersDelayedLoad;
import unnamed.OrdersItemClickListener;
import unnamed.PayGroupListener;
import unnamed.PayCancelListener;
import unnamed.PayConfirmListener;

public class MyOrder_Goods extends BaseFragment implements
		View.OnClickListener {

	/**
	 * These Bundle keys pair onSaveInstanceState with onCreate, and the TAG key's presence marks
	 * restored state.
	 */
	private static String TAG = MyOrder_Goods.class.getSimpleName(); // Tag
	private static String SHARE_KEY = "MyOrder_Goods_share";
	private static String ID_KEY = "MyOrder_Goods_id";
	private static String CERT_KEY_KEY = "MyOrder_Goods_key";

	private String lastResponse;
	private String clientId;
	private String certKey;
	private AesCrypt crypto; // 加密

	private String tag = "";
	private boolean firstLoad = true;

	/**
	 * Only exposed through getPageSize. buildOrderParams sends the page number alone.
	 */
	private int pageSize = 10;
	/**
	 * The page number sent in each order request, changed from outside through setPage.
	 */
	private int page = 1;
	/**
	 * isLoading starts as true. handleResponse clears it for every response, and setLoading sets
	 * it from outside.
	 */
	private boolean isLoading = true;
	/**
	 * In handleResponse and bindAdapter it decides whether a code 0 reply is appended to
	 * ordersList or replaces it, so it must match the request that produced the reply.
	 */
	private boolean loadingMore = false;

	private PullToRefreshListView refreshList;
	private SquareImageView backToTopButton;// button回到顶部

	private ListView listView;
	private OrdersAdapter ordersAdapter;
	private OrdersInfoList ordersList;
	private BaseMessage message;
	private TextView emptyText;// 空页面

	/**
	 * Index into ordersList's data shared by the pay dialog, buildPayParams, startPayment,
	 * onResume and onActivityResult. It must stay valid until the payment or detail flow ends.
	 */
	private int selectedPosition = 0;
	private int payId = 0;// 支付方式
	/**
	 * Set only by startPayment and cleared in onResume once app reports the order paid.
	 */
	private boolean waitingPay = false;// 正在支付

	/**
	 * Handler接收消息
	 */
	public Handler handler = new OrdersHandler(this);

	public Handler payHandler = new PayHandler(this);

	/**
	 * Setting tag makes onSaveInstanceState write the TAG key that onCreate checks to detect
	 * restored state. The context argument is not used.
	 */
	public static MyOrder_Goods newInstance(Context context) {
		MyOrder_Goods f = new MyOrder_Goods();

		f.tag = TAG;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 说明系统回收了tag
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(TAG)) {
			// Restoring from the Bundle keeps the key and id the fragment had before it was
			// recreated.
			tag = savedInstanceState.getString(TAG);
			// 返回的str
			lastResponse = savedInstanceState.getString(SHARE_KEY);
			// 密钥信息
			certKey = savedInstanceState.getString(CERT_KEY_KEY);
			// 客户端id
			clientId = savedInstanceState.getString(ID_KEY);

		} else {
			// 从SharedPreferences中拿密钥和客户端id.
			SharedPreferences sp = this.getActivity().getSharedPreferences(
					"yzClientAndroid", Activity.MODE_PRIVATE);
			// 返回的str
			lastResponse = null;
			// 密钥信息
			certKey = sp.getString("certkey", "");
			// 客户端id
			clientId = sp.getString("clientId", "");
		}

		// If construction throws, crypto stays null. Encrypt calls then fail inside the build
		// methods' try blocks, and decrypt in handleResponse returns early without a toast.
		try {
			crypto = new AesCrypt(certKey);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;

		v = inflater.inflate(R.layout.yz_activity_myorder, null);

		refreshList = (PullToRefreshListView) v
				.findViewById(R.id.collect_list);

		listView = refreshList.getRefreshableView();// 得到ListView
		// scrollListener is a field set when the fragment is constructed, so it already exists
		// here, before any adapter is attached.
		refreshList.setOnScrollListener(scrollListener);

		emptyText = (TextView) v.findViewById(R.id.collect_no_goods_ly);
		// 下拉刷新
		refreshList.setOnRefreshListener(new OrdersRefreshListener(this));
		backToTopButton = (SquareImageView) v.findViewById(R.id.home_list_up);
		backToTopButton.setOnClickListener(this);
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(SHARE_KEY, lastResponse);
		outState.putString(ID_KEY, clientId);
		outState.putString(CERT_KEY_KEY, certKey);
		outState.putString(TAG, tag);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		if (isVisibleToUser && firstLoad) {
			// Runs the load task 300 ms later on the calling thread's Looper, once per visible
			// call while firstLoad stays true.
			new Handler().postDelayed(new OrdersDelayedLoad(this), 300); // 刷新列表
		}

		super.setUserVisibleHint(isVisibleToUser);
		
	};
	/**
	 * These static accessors expose private state and methods to other classes, which must pass
	 * the fragment instance.
	 */
	public static boolean isLoading(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.isLoading;
	}
	public static void setPage(MyOrder_Goods myOrder_Goods, int page) {
		myOrder_Goods.page = page;
	}
	public static void setLoadingMore(MyOrder_Goods myOrder_Goods, boolean b) {
		myOrder_Goods.loadingMore = b;
		
	}
	public static void setLoading(MyOrder_Goods myOrder_Goods, boolean b) {
		myOrder_Goods.isLoading=b;
	}
	public static OrdersAdapter getOrdersAdapter(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.ordersAdapter ;
	}
	public static void accessCancelLoading(MyOrder_Goods myOrder_Goods) {
		myOrder_Goods.cancelLoading();
	}
	public static PullToRefreshListView getRefreshList(
			MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.refreshList;
	}
	public static int getPage(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.page;
	}
	public static LinkedHashMap getOrderParams(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.buildOrderParams();
	}
	public static SquareImageView getBackToTopButton(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.backToTopButton;
	}
	public static void showMessage(MyOrder_Goods myOrder_Goods,
			String string, int short1) {
		myOrder_Goods.showToast(string, short1);
		
	}
	public static OrdersInfoList getOrdersList(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.ordersList;
	}
	public static void dispatchResponse(MyOrder_Goods myOrder_Goods,
			int requestWhat, String message) {
		myOrder_Goods.handleResponse(requestWhat, message);
	}
	public static void setSelectedPosition(MyOrder_Goods myOrder_Goods, int position) {
		myOrder_Goods.selectedPosition = position;
	}
	public static void setPayId(MyOrder_Goods myOrder_Goods, int payId) {
		myOrder_Goods.payId = payId;
	}
	public static void setFirstLoad(MyOrder_Goods myOrder_Goods, boolean b) {
		myOrder_Goods.firstLoad = b;
	}
	public static int getSelectedPosition(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.selectedPosition;
	}
	public static String getLogTag() {
		return TAG;
	}
	public static void callFetchOrders(MyOrder_Goods myOrder_Goods) {
		myOrder_Goods.fetchOrders();
	}
	public static int getPayId(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.payId;
	}
	public static void callShowLoading(MyOrder_Goods myOrder_Goods) {
		myOrder_Goods.showLoading();
	}
	public static LinkedHashMap getPayParams(MyOrder_Goods myOrder_Goods) {
		return myOrder_Goods.buildPayParams();
	}

	/**
	 * Must run before showPayDialog, which reads payId and the order at selectedPosition. For
	 * example, position 2 copies the third order's pay_id.
	 */
	public void setPayIdAt(int position) {// 点击选择
		selectedPosition = position;
		payId = ordersList.getData().get(selectedPosition).getPay_id();
	}

	/**
	 * Request code 1 is what onActivityResult matches in order to apply the returned isChanged
	 * value to the order at selectedPosition.
	 */
	public void openOrderDetail(String orderId) {
		Intent intent = new Intent(getActivity(), OrderDetail.class);
		intent.putExtra("order_id", orderId);
		startActivityForResult(intent, 1);
	}

	public void showPayDialog() {
		// pay_id 5 and 49 skip the dialog and request pay info under code 2 straight away. Any
		// other id shows the order amount with a choice group handled by PayGroupListener.
		if (payId != 5 && payId != 49) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.yz_view_pay_dialog, null);
			((TextView) view.findViewById(R.id.pay_money)).setText("￥"
					+ ordersList.getData().get(selectedPosition)
							.getOrder_amount());
			((RadioGroup) view.findViewById(R.id.pay_group))
					.setOnCheckedChangeListener(new PayGroupListener(this));

			ConfirmDialog dialog = new ConfirmDialog(getActivity());
			dialog.setTitleText("订单支付");
			dialog.setBodyView(view);
			dialog.setFirstButton(R.string.cancel,
					new PayCancelListener(this));
			dialog.setSecondButtonText("立即支付", new PayConfirmListener(this));
			dialog.show();
		} else {
			showLoading();
			startSoapRequest(handler, "shop.cart.zhpaycode", buildPayParams(),
					2);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume. For example, after startPayment sets waitingPay and app reports
		// the order paid, the order at selectedPosition gets status 1 and online payment 1, and
		// the adapter is refreshed.
		if (waitingPay && app.isPaid()) {// 从支付页面返回，且支付成功
			waitingPay = false;
			ordersList.getData().get(selectedPosition).setOrder_status(1);
			ordersList.getData().get(selectedPosition).setHas_pay_online(1);// 线上支付
			ordersAdapter.updateData(ordersList);
		}
	}

	/**
	 * 滚动监听
	 */
	AbsListView.OnScrollListener scrollListener = new OrdersScrollListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_list_up:
			listView.setSelection(0);
			break;
		}
	}

	/**
	 *<b>功能描述</b>：处理返回结果
	 *<br><b>参数描述</b>：
	 *<br>参数1：代号
	 *<br>参数2：返回message
	 */
	private void handleResponse(int requestWhat, String message) {
		
		//请求结束
		isLoading = false;

		// isLoading is cleared before any parsing, so a reply that fails to decrypt still ends the
		// loading state, and it then returns with no toast.
		lastResponse = message;

		String aESCryptStr = null;
		try {
			aESCryptStr = crypto.decrypt(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (aESCryptStr == null) {
			return;
		}

		Log.d(TAG, "aESCryptStr-------pro-->" + aESCryptStr);

		Gson gson = new Gson();
		switch (requestWhat) {
		case 0://订单返回
			Log.d(TAG, "isFoot----->" + loadingMore);
			// Appending assumes ordersList came from an earlier fresh load. For example, 10 orders
			// shown plus a page of 10 gives 20. A page with null data appends nothing, but the
			// adapter is still updated.
			if(loadingMore){
				OrdersInfoList moreList = gson.fromJson(aESCryptStr,
						OrdersInfoList.class);
				if (moreList.getData()!=null) {
					for (int i = 0; i < moreList.getData().size(); i++) {
						ordersList.getData().add(moreList.getData().get(i));
					}
				}
				bindAdapter();
			} else{
				// A fresh load replaces ordersList and, through bindAdapter, its adapter. Null or
				// empty data shows emptyText in place of the list.
				ordersList = gson.fromJson(aESCryptStr,
						OrdersInfoList.class);
				if (ordersList.getData() == null || ordersList.getData().size() < 1) {
					emptyText.setVisibility(View.VISIBLE);
					refreshList.setVisibility(View.GONE);
				} else {
					emptyText.setVisibility(View.GONE);
					refreshList.setVisibility(View.VISIBLE);
					bindAdapter();
				}
			}
			break;
		case 2:// 获取支付信息返回
			this.message = gson.fromJson(aESCryptStr, BaseMessage.class);
			// Only errno 0 counts as success here. The reply's data goes to startPayThread for
			// pay_id 5 or to startPayment for 49, and other ids do nothing.
			if (this.message.getErrno() == 0) {
				if (payId == 5) {
					startPayThread(this.message.getData());
				} else if (payId == 49) {
					startPayment(this.message.getData());
				}
			} else {
				showToast("失败：" + this.message.getError(), 2);
			}
			break;
		}
	}

	private void startPayThread(String orderInfo) {
		Log.i(TAG, "start pay");
		Log.i(TAG, "info = " + orderInfo);
		new PayThread(this, orderInfo).start();
	}

	private void startPayment(String orderInfo) {
		// Set before paying so that onResume can mark the order at selectedPosition paid on
		// return. PayManager is given that order's order_sn and amount.
		waitingPay = true;
		PayManager payment = new PayManager(this.getActivity());
		payment.pay(
				ordersList.getData().get(selectedPosition).getOrder_sn(),
				ordersList.getData().get(selectedPosition).getOrder_amount());
	}

	/**
	 *<b>功能描述</b>：绑定适配器，加载更多时只刷新数据
	 */
	private void bindAdapter() {
		// When loadingMore is set, ordersAdapter must already exist from a fresh load and only
		// receives the grown list. Otherwise a new adapter and item click listener are attached.
		if(loadingMore){
			ordersAdapter.updateData(ordersList);
		} else {
			ordersAdapter = new OrdersAdapter(this,
					bitmapLoader, ordersList);
			refreshList.setAdapter(ordersAdapter);
			refreshList.setOnItemClickListener(new OrdersItemClickListener(this));
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 *<b>功能描述</b>：构建网络请求参数params
	 *<br><b>返回类型</b>：LinkedHashMap<String,String>
	 */
	private LinkedHashMap<String, String> buildOrderParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// For example, page 3 gives {"order_type":"all","page":"3"}, which is encrypted and
			// then URL-encoded as UTF-8.
			String fields = "{\"order_type\":\"all\",\"page\":\""
					+ page + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = crypto.encrypt(fields);
			params.put("clientId", clientId);
			params.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 *<b>功能描述</b>：开始soap请求
	 */
	private void fetchOrders() {
		// page and loadingMore must be set before calling. buildOrderParams reads page
		// immediately, and handleResponse reads loadingMore when the reply arrives.
		showLoading();
		startSoapRequest(handler, "shop.order.statusOrderInfo",
				buildOrderParams(), 0);
	}

	/**
	 * 支付请求参数
	 */
	private LinkedHashMap<String, String> buildPayParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// Requires a loaded ordersList and a valid selectedPosition. Otherwise the lookup
			// throws inside the try and the map comes back empty. For example, payId 5 adds
			// "pay_id":"5" after the order's sn.
			String fields = "{\"order_sn\":\""
					+ this.ordersList.getData().get(selectedPosition)
							.getOrder_sn() + "\",\"pay_id\":\"" + payId + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = crypto.encrypt(fields);
			params.put("clientId", clientId);
			params.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and data is read without a null check.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The OrderDetail result: isChanged 2 marks the order paid (status 1, online 1), 1
				// sets status 3, and any other value leaves it unchanged.
				int isChanged = data.getIntExtra("isChanged", 0);
				Log.d(TAG, "isChanged:" + isChanged);
				if (isChanged == 2) {// 已支付
					this.ordersList.getData().get(selectedPosition)
							.setOrder_status(1);
					this.ordersList.getData().get(selectedPosition)
							.setHas_pay_online(1);
					ordersAdapter.updateData(ordersList);
				} else if (isChanged == 1) {
					this.ordersList.getData().get(selectedPosition)
							.setOrder_status(3);
					ordersAdapter.updateData(ordersList);
				}
				break;
			case 10:
				String str = "";
				Bundle bundle = data.getExtras();
				// Matching ignores case. A value other than success, fail or cancel leaves str
				// empty, and that empty text is still passed to showToast.
				String payResult = bundle.getString("pay_result");
				if (payResult.equalsIgnoreCase("success")) {
					str = "订单支付成功！";
				} else if (payResult.equalsIgnoreCase("fail")) {
					str = "订单支付失败！";
				} else if (payResult.equalsIgnoreCase("cancel")) {
					str = "您取消了支付！";
				}
				showToast(str, 0);
				break;
			}
		}
	}
}

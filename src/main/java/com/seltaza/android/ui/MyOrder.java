/*
 * Shows a paged list of the user's orders, filtered by a status tab read from the launching
 * intent, and runs pay, confirm-receipt and delete actions on one selected order. Every server
 * call passes responseHandler and a code, and handleResponse branches on codes 0 (list), 2 (pay
 * code), 6 (receipt) and 7 (delete). Request bodies are JSON text that is encrypted with aesCrypt,
 * URL-encoded and sent under "requestMessages" next to the clientId. Helper listener and handler
 * classes reach private state through the static accessors at the end. selectOrder must run before
 * any per-order builder or dialog, since they read selectedPosition and payId.
 */
package com.seltaza.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.domain.OrdersInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.ConfirmDialog;
import unnamed.DeleteCancelListener2;
import unnamed.DeleteConfirmListener2;
import unnamed.ItemClickListener;
import unnamed.MessageHandler2;
import unnamed.OrderScrollListener2;
import unnamed.OrdersAdapter;
import unnamed.PayCancelListener;
import unnamed.PayChannelListener;
import unnamed.PayConfirmListener;
import unnamed.PayManager;
import unnamed.PayThread2;
import unnamed.RefreshListener2;
import unnamed.ReceiveCancelListener;
import unnamed.ReceiveConfirmListener;
import unnamed.ResponseHandler3;

public class MyOrder extends BaseActivity implements View.OnClickListener {

	/**
	 * Orders currently shown; a fresh load replaces it, and a load with appending set adds the new
	 * page's items to its data list.
	 */
	private OrdersInfoList orders;
	private BaseMessage response;

	private PullToRefreshListView listView;
	private ListView innerListView;
	private OrdersAdapter adapter;
	private TextView emptyView;
	private SquareImageView homeTopButton;
	/**
	 * Overwritten in initData from the "frag" extra, defaulting to 1; it picks both the title and
	 * the status filter.
	 */
	private int tabIndex = 10;

	/**
	 * Page number sent with the list request, starting at 1.
	 */
	private int page = 1;
	/**
	 * Cleared at the start of every response, even one that fails to decrypt, so loading can start
	 * again.
	 */
	private boolean loading = true;
	private boolean appending = false;
	/**
	 * Cleared once a page comes back with fewer than 20 orders.
	 */
	private boolean hasMore = true;

	/**
	 * Index into orders.getData() set by selectOrder; the builders, dialogs and onActivityResult
	 * all act on this row.
	 */
	private int selectedPosition = 0;
	/**
	 * Copied from the selected order; 5 and 49 send showPayDialog and the code 2 response down
	 * their own payment paths.
	 */
	private int payId = 0;

	private static final String TAG = MyOrder.class.getSimpleName();
	/**
	 * Set by requestPayment and consumed by onResume once app.isPaid() is true.
	 */
	private boolean awaitingPay = false;

	public static String getLogTag() {
		return TAG;
	}

	AbsListView.OnScrollListener scrollListener = new OrderScrollListener2(this);

	public Handler responseHandler = new ResponseHandler3(this);
	public Handler messageHandler = new MessageHandler2(this);

	private void initViews() {
		hideRightContainer();
		setLeftIcon(R.drawable.yz_icon_title_back);

		listView = (PullToRefreshListView) findViewById(R.id.collect_list);
		innerListView = listView.getRefreshableView();

		listView.setOnScrollListener(scrollListener);
		emptyView = (TextView) findViewById(R.id.collect_no_goods_ly);

		getLeftContainer().setOnClickListener(this);
		listView.setOnRefreshListener(new RefreshListener2(this));

		homeTopButton = (SquareImageView) findViewById(R.id.home_list_up);
		homeTopButton.setOnClickListener(this);
	}

	/**
	 * Sets the title for the tab, then requests the list with code 0 using the current page.
	 * onCreate, the receipt and delete success paths, and loadOrders all call it.
	 */
	private void initData() {
		tabIndex = getIntent().getIntExtra("frag", 1);
		switch (tabIndex) {
		case 0:
			setTitleText("全部订单");
			break;
		case 1:
			setTitleText("待付款订单");
			break;
		case 2:
			setTitleText("待发货订单");
			break;
		case 3:
			setTitleText("待收货订单");
			break;
		case 4:
			setTitleText("待评价订单");
			break;
		case 5:
			setTitleText("处理中订单");
		default:;
		}
		showProgress();
		sendRequest(responseHandler, "shop.order.statusOrderInfo", buildListParams(tabIndex), 0);
	}

	/**
	 * When appending, refreshes the existing adapter and clears the flag. Otherwise it builds a
	 * new adapter, replacing any earlier one.
	 */
	private void showOrderList() {
		if (appending) {
			adapter.update(orders);
			appending = false;
		} else {
			adapter = new OrdersAdapter(this, bitmapLoader, orders);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener(this));
		}
	}

	/**
	 * Decrypts the payload and branches on the request code; a failed or null decryption returns
	 * after only clearing loading.
	 */
	private void handleResponse(int what, String data) {

		loading = false;
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		if (aESCryptStr == null) {
			return;
		}
		Gson gson = new Gson();
		switch (what) {
		case 0:
			// Appended page: 20 items leave hasMore set, while 7 items clear it.
			if (appending) {
				OrdersInfoList ol = gson.fromJson(aESCryptStr, OrdersInfoList.class);
				if (ol.getData() != null) {
					for (int i = 0; i < ol.getData().size(); i++) {
						orders.getData().add(ol.getData().get(i));
					}
					if (ol.getData().size() < 20) {
						hasMore = false;
					}
				}
				showOrderList();
			} else {
				// A fresh load with no items shows the empty view and hides the list; 15 items
				// show the list and clear hasMore.
				orders = gson.fromJson(aESCryptStr, OrdersInfoList.class);
				if (orders.getData() != null) {
					if (orders.getData().size() < 1) {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						if (orders.getData().size() < 20) {
							hasMore = false;
						}
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						showOrderList();
					}
				} else {
					// A null data field shows the empty view.
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		// The response data goes to startPay for payId 5 or to requestPayment for payId 49. Any
		// non-zero errno is a failure here, while codes 6 and 7 fail only on a positive errno.
		case 2:
			response = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (response.getErrno() != 0) {
				showToast("失败：" + response.getError(), 2);
			} else {
				if (payId == 5) {
					startPay(response.getData());
				} else if (payId == 49) {
					requestPayment(response.getData());
				}
			}
			break;
		case 6:
			response = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (response.getErrno() > 0) {
				showToast("失败：" + response.getError(), 2);
			} else {
				showToast("确认收货成功。", 1);
				// The reload after a receipt confirmation starts again from the first page.
				page = 1;
				initData();
			}
			break;
		case 7:
			response = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (response.getErrno() > 0) {
				showToast("失败：" + response.getError(), 2);
			} else {
				showToast("删除成功。", 1);
				// The reload after a delete also starts from the first page.
				page = 1;
				initData();
			}
		}
	}

	/**
	 * Builds the pay-code request for the selected order, with order_sn and pay_id both as JSON
	 * strings. If encryption or encoding throws, the returned map lacks the entries that were not
	 * yet added.
	 */
	private LinkedHashMap<String, String> buildPayParams() {
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_sn\":\"" + orders.getData().get(selectedPosition).getOrder_sn() + "\",\"pay_id\":\"" + payId
					+ "\"}";

			Log.d(TAG, "fields:" + fields);
			String aesStr = aesCrypt.encrypt(fields);
			requestParams.put("clientId", app.getClientId());
			requestParams.put("requestMessages", URLEncoder.encode(aesStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestParams;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	/**
	 * Payment ids 5 and 49 go straight to the pay-code request. Any other id opens a dialog that
	 * shows the order amount and a channel choice.
	 */
	public void showPayDialog() {
		if (payId == 5 || payId == 49) {
			showProgress();
			sendRequest(responseHandler, "shop.cart.zhpaycode", buildPayParams(), 2);
		} else {
			View view = LayoutInflater.from(this).inflate(R.layout.yz_view_pay_dialog, null);
			((TextView) view.findViewById(R.id.pay_money)).setText("￥" + orders.getData().get(selectedPosition).getOrder_amount());
			((RadioGroup) view.findViewById(R.id.pay_group)).setOnCheckedChangeListener(new PayChannelListener(this));

			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle("订单支付");
			dialog.setView(view);
			dialog.setFirstButton(R.string.cancel, new PayCancelListener(this));
			dialog.setSecondButton("立即支付", new PayConfirmListener(this));
			dialog.show();
		}
	}

	/**
	 * Same envelope as the pay request, carrying only order_sn.
	 */
	public LinkedHashMap<String, String> buildReceiptParams() {
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_sn\":\"" + orders.getData().get(selectedPosition).getOrder_sn() + "\"}";

			Log.d(TAG, "fields:" + fields);
			String aesStr = aesCrypt.encrypt(fields);
			requestParams.put("clientId", app.getClientId());
			requestParams.put("requestMessages", URLEncoder.encode(aesStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestParams;
	}

	/**
	 * "Yes" is the first button and goes to ReceiveConfirmListener.
	 */
	public void showReceiveDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("确认收货");
		dialog.setMessage("您是否已收到该订单的商品？");
		dialog.setFirstButton(R.string.yes, new ReceiveConfirmListener(this));
		dialog.setSecondButton(R.string.no, new ReceiveCancelListener(this));
		dialog.show();
	}

	/**
	 * Uses the same body as the receipt request; only the request code sent by the caller tells
	 * them apart.
	 */
	public LinkedHashMap<String, String> buildDeleteParams() {
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_sn\":\"" + orders.getData().get(selectedPosition).getOrder_sn() + "\"}";

			Log.d(TAG, "fields:" + fields);
			String aesStr = aesCrypt.encrypt(fields);
			requestParams.put("clientId", app.getClientId());
			requestParams.put("requestMessages", URLEncoder.encode(aesStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestParams;
	}

	public void showDeleteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle("删除订单");
		dialog.setMessage("删除后您将看不到该订单，确定？");
		dialog.setFirstButton(R.string.yes, new DeleteConfirmListener2(this));
		dialog.setSecondButton(R.string.no, new DeleteCancelListener2(this));
		dialog.show();
	}

	/**
	 * Request code 1 is handled in onActivityResult, which updates the selected row from the
	 * returned isChanged value.
	 */
	public void openOrderDetail(String orderSn) {

		Intent intent = new Intent(this, OrderDetail.class);
		intent.putExtra("order_sn", orderSn);
		startActivityForResult(intent, 1);
	}

	/**
	 * The position must be a valid index into the loaded orders.
	 */
	public void selectOrder(int position) {
		selectedPosition = position;
		payId = orders.getData().get(selectedPosition).getPay_id();
	}

	/**
	 * Acts only on RESULT_OK. Code 10 turns pay_result into a message; a value other than success,
	 * fail or cancel gives an empty toast. For code 1 on the all-orders tab, isChanged 3 removes
	 * the row, 2 sets status 1 and has_pay_online 1, and 1 sets status 3. On any other tab, every
	 * non-zero value removes the row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:
				String resultInfo = "";
				Bundle bundle = data.getExtras();
				String payResult = bundle.getString("pay_result");
				if (payResult.equalsIgnoreCase("success")) {
					resultInfo = "订单支付成功！";
				} else if (payResult.equalsIgnoreCase("fail")) {
					resultInfo = "订单支付失败！";
				} else if (payResult.equalsIgnoreCase("cancel")) {
					resultInfo = "您取消了支付！";
				}
				showToast(resultInfo, 0);
				break;
			case 1:
				int isChanged = data.getIntExtra("isChanged", 0);
				Log.d(TAG, "isChanged:" + isChanged);
				if (tabIndex == 0) {

					if (isChanged == 3) {

						Log.d(TAG, "isChanged:" + isChanged);
						Log.i("myorder", selectedPosition + "+++");
						orders.getData().remove(selectedPosition);
						adapter.update(orders);
					}

					if (isChanged == 2) {
						orders.getData().get(selectedPosition).setOrder_status(1);
						orders.getData().get(selectedPosition).setHas_pay_online(1);
						adapter.update(orders);
					} else if (isChanged == 1) {
						orders.getData().get(selectedPosition).setOrder_status(3);
						adapter.update(orders);
					}
				} else if (isChanged != 0) {
					Log.d(TAG, "isChanged:" + isChanged);
					Log.i("myorder", selectedPosition + "+++");
					orders.getData().remove(selectedPosition);
					adapter.update(orders);
				}
				break;
			default:;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The title-bar back button closes the screen, and home_list_up scrolls the inner list to
		// the top.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.home_list_up:
			innerListView.setSelection(0);
			break;
		default:;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before initData, because its response shows or hides them.
		inflateContent(R.layout.yz_activity_myorder);
		YinzuoBaseService.registerActivity(this, TAG);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs once after a requestPayment that went through. It marks the selected order paid
		// locally, the same as isChanged 2. While unpaid the flag stays set and the check repeats
		// on the next resume.
		if (awaitingPay && app.isPaid()) {
			awaitingPay = false;
			orders.getData().get(selectedPosition).setOrder_status(1);
			orders.getData().get(selectedPosition).setHas_pay_online(1);
			adapter.update(orders);
		}
	}

	/**
	 * Maps tabIndex to the order_type code and leaves it empty for any other tab. For example, tab
	 * 3 on page 2 sends order_type "dsh" and page "2". The argument is not read.
	 */
	private LinkedHashMap<String, String> buildListParams(int i) {
		String status = "";
		switch (tabIndex) {
		case 0:
			status = "all";
			break;
		case 1:
			status = "dfk";
			break;
		case 2:
			status = "dfh";
			break;
		case 3:
			status = "dsh";
			break;
		case 4:
			status = "dpj";
			break;
		case 5:
			status = "clz";
			break;
		}

		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_type\":\"" + status + "\",\"page\":\"" + page + "\"}";

			Log.d(TAG, "fields:" + fields);
			String aesStr = aesCrypt.encrypt(fields);
			requestParams.put("clientId", app.getClientId());
			requestParams.put("requestMessages", URLEncoder.encode(aesStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestParams;
	}

	/**
	 * Sets awaitingPay before paying, so onResume can mark the order paid once the app reports it.
	 */
	private void requestPayment(String result) {
		awaitingPay = true;
		PayManager manager = new PayManager(this);
		manager.pay(orders.getData().get(selectedPosition).getOrder_sn(), orders.getData().get(selectedPosition).getOrder_amount());
	}

	/**
	 * Runs the payment on its own thread with the info string returned by the server.
	 */
	private void startPay(String info) {
		Log.i(TAG, "start pay");
		Log.i(TAG, "info = " + info);
		final PayThread2 thread = new PayThread2(this, info);
		thread.start();
	}

	// Static accessors for the listener and handler classes.
	public static void dispatchResponse(MyOrder myOrder, int what, String data) {
		// Lets the response handler reach the private handleResponse.
		myOrder.handleResponse(what, data);
	}

	public static PullToRefreshListView getListView(MyOrder myOrder) {
		return myOrder.listView;
	}

	public static void setPayId(MyOrder myOrder, int payId) {
		myOrder.payId = payId;
	}

	public static int getPayId(MyOrder myOrder) {
		return myOrder.payId;
	}

	public static boolean isLoading(MyOrder myOrder) {
		return myOrder.loading;
	}

	public static void setLoading(MyOrder myOrder, boolean loading) {
		myOrder.loading = loading;
	}

	public static void setAppending(MyOrder myOrder, boolean appending) {
		myOrder.appending = appending;
	}

	/**
	 * Read before requesting another page; it stays false until something resets it.
	 */
	public static boolean hasMore(MyOrder myOrder) {
		return myOrder.hasMore;
	}

	public static int getPage(MyOrder myOrder) {
		return myOrder.page;
	}

	public static void setPage(MyOrder myOrder, int page) {
		myOrder.page = page;
	}

	/**
	 * Reloads using whatever page and appending hold at the moment. A caller that wants the next
	 * page sets both first, so the response is appended and not swapped in.
	 */
	public static void loadOrders(MyOrder myOrder) {
		myOrder.initData();
	}
}

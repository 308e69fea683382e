/*
 * Shows the user's life-service orders in a pull-to-refresh list and runs the actions on one
 * chosen order: pay, refund request, cancel and comment. Each request body is a small JSON string,
 * encrypted with AesCrypt under the cert key, URL-encoded and sent with the client id through
 * startSoapRequest under a response id. handleResponse decrypts the reply and switches on that id
 * to fill or change ordersList and the adapter. selectedPosition, set by selectOrder, is the index
 * read by every per-order request, row removal and result callback, so it must be set before any
 * of them. Paging flags are read and written from outside through the static accessors at the end.
 */
package com.seltaza.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseFragment;
import com.seltaza.android.R;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.MyOrdersInfo;
import com.seltaza.android.domain.MyOrdersInfoList;
import com.seltaza.android.lifetuan.TuanMyOrdersComment;
import com.seltaza.android.widget.SquareImageView;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.CancelConfirmListener;
import unnamed.CancelDismissListener;
import unnamed.ConfirmDialog;
import unnamed.OrdersAdapter;
import unnamed.OrdersDataHandler;
import unnamed.OrdersDelayedLoad;
import unnamed.OrdersHandler;
import unnamed.OrdersRefreshListener;
import unnamed.OrdersScrollListener;
import unnamed.PayManager;
import unnamed.PayThread;
import unnamed.PayWayClickListener;

public class MyOrder_Life extends BaseFragment implements View.OnClickListener
{
	/**
	 * Keys for the saved-state Bundle. TAG also serves as the marker key whose presence tells
	 * onCreate to restore from the bundle.
	 */
	private static String TAG = MyOrder_Life.class.getSimpleName();
	private static String SHARE_KEY = "MyOrder_Goods_share";
	private static String ID_KEY = "MyOrder_Goods_id";
	private static String USER_ID_KEY = "MyOrder_Goods_user_id";
	private static String CERT_KEY_KEY = "MyOrder_Goods_key";
	private PullToRefreshListView listView;
	private ListView innerListView;
	private TextView txtNoDataView;//没有数据的时候显示的文字
	private OrdersAdapter adapter;
	/**
	 * Comes from the "YinzuoUser" preferences on a fresh start, or from the bundle after
	 * recreation.
	 */
	private int userid;
	/**
	 * Built in onCreate from certKey. Every build*Params method and handleResponse go through it,
	 * and if construction throws it stays null.
	 */
	private AesCrypt crypter;
	private String shareTag = "";
	/**
	 * Holds the last raw, still encrypted response; it is the only piece of order data written to
	 * the saved state.
	 */
	private String encryptedData;
	private String certKey;
	private String clientId;// 请求参数
	private MyOrdersInfoList ordersList;// 订单列表
	/**
	 * 1-based page number, read when buildOrderListParams runs, so it must be set before the
	 * request is built.
	 */
	private int page = 1;
	private boolean isFoot = false;// 是否正在加载下一页
	private boolean loaded = true;// 防止重复加载数据
	private boolean isFirstLoad = true;
	/**
	 * Set false when a page returns fewer than 10 orders.
	 */
	private boolean hasmore = true;// 是否有更多数据
	/**
	 * Index into ordersList.getData() used by all per-order actions; it is not adjusted when a row
	 * is removed.
	 */
	private int selectedPosition = 0;
	private BaseMessage baseMessage;
	private SquareImageView backTopImage;// 返回top按钮
	/**
	 * In the case 112 reply, 1 leads to startPay and any other value leads to startRefund.
	 */
	private int payway = 1;// 支付方式
	/**
	 * Set by startRefund and cleared in onResume once app.isPaid() reports true.
	 */
	private boolean isPayPending = false; // 判断当前是否支付

	/**
	 * Compares order ids across the whole list without breaking, so the last match wins: ids [A,
	 * B, A] with A selected give 2. If nothing matches, the previous selectedPosition is kept.
	 */
	public void selectOrder(MyOrdersInfo myOrdersInfo) {
		int size = ordersList.getData().size();
		for (int i = 0; i < size; i++) {
			MyOrdersInfo currentOrdersInfo = ordersList.getData().get(i);
			String orderid = currentOrdersInfo.getOrderid();
			if (orderid.equals(myOrdersInfo.getOrderid())) {
				selectedPosition = i;
			}
		}
	}

	public static MyOrder_Life newInstance(Context context) {
		MyOrder_Life f = new MyOrder_Life();
		// onSaveInstanceState always writes this tag under the TAG key, and onCreate tests for
		// that key.
		f.shareTag = TAG;
		return f;
	}

	public int initBitmapLoader() {
		return 0;
	}

	/**
	 * The bundle branch runs only when the TAG key is present, which onSaveInstanceState always
	 * writes; otherwise the keys come from preferences and encryptedData starts null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 恢复保存的状态
		if (savedInstanceState != null &&savedInstanceState.containsKey(TAG)) {
			shareTag = savedInstanceState.getString(TAG);
			encryptedData = savedInstanceState.getString(SHARE_KEY);
			certKey = savedInstanceState.getString(CERT_KEY_KEY);
			clientId = savedInstanceState.getString(ID_KEY);
			userid = savedInstanceState.getInt(USER_ID_KEY);
		} else {
			SharedPreferences share = getActivity().getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
			encryptedData = null;
			certKey = share.getString("certkey", "");
			clientId = share.getString("clientId", "");
			SharedPreferences user = getActivity().getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
			userid = user.getInt("user_id", 0);
		}
		// Placed after both branches so the key comes from whichever source was used. A failure is
		// only printed, leaving crypter null.
		try {
			crypter = new AesCrypt(certKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "str-->" + encryptedData);
	}

	/**
	 * Wires the refresh, scroll and back-to-top listeners. No adapter is set here; refreshList
	 * sets one when the first page arrives.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.yz_fragment_order_life, null);
		listView = (PullToRefreshListView) v.findViewById(R.id.collect_list);
		innerListView = listView.getRefreshableView();
		listView.setOnScrollListener(scrollListener);
		txtNoDataView = (TextView) v.findViewById(R.id.collect_no_goods_ly);
		listView.setOnRefreshListener(new OrdersRefreshListener(this));
		
		backTopImage = (SquareImageView) v.findViewById(R.id.home_list_up);
		backTopImage.setOnClickListener(this);

		return v;
	}

	/**
	 * For userid 42 and page 3 the plain text is
	 * {"userid":"42","order_time":"one","order_status":"one","page":"3"}. LinkedHashMap keeps
	 * clientId before requestMessages. On any exception the map is returned with the entries added
	 * so far, possibly none.
	 */
	private LinkedHashMap<String, String> buildOrderListParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String data = "{\"userid\":\"" + userid
					+ "\",\"order_time\":\"one\",\"order_status\":\"one\""
					+ ",\"page\":\"" + page + "\"}";
			Log.d(TAG, "fields:" + data);
			data = crypter.encrypt(data);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(data, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The parameter shadows the payway field. The body carries the selected order's pay_id, the
	 * user id and the pay way.
	 */
	private LinkedHashMap<String, String> buildPayParams(int payway) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String data = "{\"pay_id\":\""
					+ ordersList.getData().get(selectedPosition).getPay_id()
					+ "\",\"user_id\":\"" + userid + "\",\"pay_way\":\"" + payway
					+ "\"}";
			Log.d(TAG, "fields:" + data);
			data = crypter.encrypt(data);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(data, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The body carries the selected order's id under "orderid" and the user id under "squserid".
	 */
	private LinkedHashMap<String, String> buildRefundApplyParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String data = "{\"orderid\":\""
					+ ordersList.getData().get(selectedPosition).getOrderid()
					+ "\",\"squserid\":\"" + userid + "\"}";
			Log.d(TAG, "fields:" + data);
			data = crypter.encrypt(data);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(data, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The body carries only the selected order's id.
	 */
	private LinkedHashMap<String, String> buildCancelParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String data = "{\"orderid\":\""
					+ ordersList.getData().get(selectedPosition).getOrderid()
					+ "\"}";
			Log.d(TAG, "fields:" + data);
			data = crypter.encrypt(data);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(data, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * loaded is cleared and the raw reply is stored before decrypting, so both happen even when
	 * decryption fails. A null plain text returns early and leaves the list and views untouched.
	 */
	private void handleResponse(int responseId, String str) {
		loaded = false;
		encryptedData = str;
		String aESCryptStr = null;
		try {
			aESCryptStr = crypter.decrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (aESCryptStr == null) {
			return;
		}
		Log.d(TAG, "aESCryptStr-------pro-->" + aESCryptStr);
		Gson gson = new Gson();
		switch (responseId) {
		case 0:
			Log.d(TAG, "isFoot----->" + isFoot);
			// isFoot chooses between appending the new page to ordersList and replacing the list
			// outright.
			if (isFoot) {
				MyOrdersInfoList element = gson.fromJson(aESCryptStr,
						MyOrdersInfoList.class);
				if (element.getData() != null) {
					for (int i = 0; i < element.getData().size(); i++) {
						ordersList.getData().add(element.getData().get(i));
					}
					// A page of 7 orders sets hasmore false; a page of exactly 10 leaves it as it
					// was, because this branch never sets it true.
					if (element.getData().size() < 10) {
						hasmore = false;
					}
				}
				refreshList();
			} else {
				// A null or empty data list shows the no-data text instead of the list. Otherwise
				// hasmore is recomputed from this first page: 10 or more gives true.
				ordersList = gson.fromJson(aESCryptStr, MyOrdersInfoList.class);
				if (ordersList.getData() == null
						|| ordersList.getData().size() < 1) {
					txtNoDataView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					if (ordersList.getData().size() < 10) {
						hasmore = false;
					} else {
						hasmore = true;
					}
					txtNoDataView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					refreshList();
				}
			}
			break;
		// Reply to requestRefund. On errno 0 the selected row is removed, so selectedPosition then
		// points at the row that followed it.
		case 1:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() != 0) {
				showToast("失败：" + baseMessage.getError(), 2);
			} else {
				showToast("申请退款成功！", 1);
				ordersList.getData().remove(selectedPosition);
				adapter.setData(ordersList);
			}
			break;
		// Cancel-order reply; same removal as the refund case.
		case 2: // 取消订单
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() != 0) {
				showToast("失败：" + baseMessage.getError(), 2);
			} else {
				showToast("取消订单成功！", 1);
				ordersList.getData().remove(selectedPosition);
				adapter.setData(ordersList);
			}
			break;
		// Reply to requestPay. The data field of the reply is handed to the pay or refund path
		// according to the payway field.
		case 112: // 申请支付
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() != 0) {
				showToast("失败：" + baseMessage.getError(), 2);
			} else {
				String data = baseMessage.getData();
				if (payway == 1) {
					startPay(data);
				} else {
					startRefund(data);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the payment on a separate PayThread, given this fragment and the payment info.
	 */
	private void startPay(String payinfo) {
		Log.i(TAG, "start pay");
		Log.i(TAG, "info = " + payinfo);
		PayThread payThread = new PayThread(this, payinfo);
		payThread.start();
	}

	/**
	 * isPayPending lets onResume check app.isPaid() when the user returns. The selected order's
	 * pay id and quantity go to PayManager.
	 */
	private void startRefund(String payinfo) {
		isPayPending = true;
		new PayManager(getActivity()).pay(
				ordersList.getData().get(selectedPosition).getPay_id(),
				ordersList.getData().get(selectedPosition).getQuantity());
	}

	/**
	 * When isFoot is set, the merged list goes to the existing adapter. Otherwise a new adapter is
	 * built around ordersList using the inherited bitmapLoader.
	 */
	private void refreshList() {
		if (isFoot) {
			adapter.setData(ordersList);
		} else {
			adapter = new OrdersAdapter(this, bitmapLoader, ordersList);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Response id 0 routes the reply to the list case in handleResponse.
	 */
	private void loadOrderList() {
		showLoading();
		startSoapRequest(handler, "app.orderlist", buildOrderListParams(), 0);
	}

	/**
	 * Response id 112 matches the pay-request case in handleResponse.
	 */
	private void requestPay() {
		showLoading();
		startSoapRequest(handler, "app.apppay",
				buildPayParams(payway), 112);
	}

	/**
	 * Response id 1 matches the refund case in handleResponse.
	 */
	public void requestRefund() {
		showLoading();
		startSoapRequest(handler, "app.sqrefund",
				buildRefundApplyParams(), 1);
	}

	/**
	 * Both buttons get listeners built around this fragment, so they can reach it through the
	 * static accessors.
	 */
	public void showCancelDialog() {
		ConfirmDialog dialog = new ConfirmDialog(getActivity());
		dialog.setTitleText("取消订单");
		dialog.setMessageText("确认要取消订单吗？");
		dialog.setPositiveButton(R.string.yes, new CancelConfirmListener(this));
		dialog.setNegativeButton(R.string.no, new CancelDismissListener(this));
		dialog.show();
	}

	/**
	 * The dialog offers a single choice; the clicked index goes to PayWayClickListener.
	 */
	public void showPayDialog() {
		String[] items = new String[] { "支付宝" };
		new AlertDialog.Builder(getActivity(), R.style.MyDialogStyleBottom)
				.setTitle("请选择支付方式")
				.setItems(items, new PayWayClickListener(this)).show();
	}

	/**
	 * Request code 1 matches the case 1 branch of onActivityResult, which removes the row when the
	 * comment screen reports a change.
	 */
	public void openComment() {
		Intent intent = new Intent(getActivity(), TuanMyOrdersComment.class);
		intent.putExtra("ordersInfo", ((Serializable) ordersList.getData()
				.get(selectedPosition)));
		startActivityForResult(intent, 1);
	}

	/**
	 * Only RESULT_OK results are handled. Code 10 maps the pay_result string, ignoring case, to a
	 * toast; code 1 removes the selected row when isChanged is non-zero.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String msg = "";
			switch (requestCode) {
			case 10:
				String pay_result = data.getExtras().getString(
						"pay_result");
				if (pay_result.equalsIgnoreCase("success")) {
					msg = "订单支付成功！";
				} else if (pay_result.equalsIgnoreCase("fail")) {
					msg = "订单支付失败！";
				} else if (pay_result.equalsIgnoreCase("cancel")) {
					msg = "您取消了支付！";
				}
				showToast(msg, 0);
				break;

			case 1:
				int isChanged = data.getIntExtra("isChanged", 0);
				Log.d(TAG, "isChanged:" + isChanged);
				if (isChanged != 0) {
					ordersList.getData().remove(selectedPosition);
					adapter.setData(ordersList);
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * The load is posted with a 300 ms delay and is posted again on each visible hint for as long
	 * as isFirstLoad stays true.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && isFirstLoad) {
			new Handler().postDelayed(new OrdersDelayedLoad(this), 300);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_list_up:
			// Scrolls the inner ListView back to its first row.
			innerListView.setSelection(0);
			break;
		}

	}

	/**
	 * Created at construction, so it already exists when onCreateView attaches it.
	 */
	AbsListView.OnScrollListener scrollListener = new OrdersScrollListener(this);

	@Override
	public void onResume() {
		super.onResume();
		// Only after startRefund and only once the app reports payment is the selected order's
		// state set to "pay" and the adapter refreshed.
		if (isPayPending) {
			if(app.isPaid()){
				isPayPending = false;
				ordersList.getData().get(selectedPosition).setOstate("pay");
				adapter.setData(ordersList);
			}
		}
	}

	/**
	 * Writes the TAG marker that onCreate tests. ordersList itself is not saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString(SHARE_KEY, encryptedData);
		savedInstanceState.putInt(USER_ID_KEY, userid);
		savedInstanceState.putString(ID_KEY, clientId);
		savedInstanceState.putString(CERT_KEY_KEY, certKey);
		savedInstanceState.putString(TAG, shareTag);
	}

	/**
	 * Passed to every startSoapRequest call in this class.
	 */
	public Handler handler = new OrdersHandler(this);

	public Handler payHandler = new OrdersDataHandler(this);

	// 供外部监听器和处理器访问的方法
	public static PullToRefreshListView getListView(MyOrder_Life life) {
		return life.listView;
	}

	/**
	 * Page must be set before accessOrderListParams or accessLoadOrderList, because the value is
	 * read when the request is built.
	 */
	public static void setPage(MyOrder_Life life, int page) {
		life.page = page;
	}

	public static void dispatchResponse(MyOrder_Life life, int responseId, String str) {
		life.handleResponse(responseId, str);
	}

	public static void accessShowToast(MyOrder_Life life, String msg, int type) {
		life.showToast(msg, type);
	}

	public static void setLoaded(MyOrder_Life life, boolean loaded) {
		life.loaded = loaded;
	}

	public static void accessCancelLoading(MyOrder_Life life) {
		life.cancelLoading();
	}

	public static void setPayway(MyOrder_Life life, int payway) {
		life.payway = payway;
	}

	/**
	 * Decides between appending and replacing in handleResponse and refreshList.
	 */
	public static void setFoot(MyOrder_Life life, boolean isFoot) {
		life.isFoot = isFoot;
	}

	public static void setFirstLoad(MyOrder_Life life, boolean isFirstLoad) {
		life.isFirstLoad = isFirstLoad;
	}

	public static boolean hasMore(MyOrder_Life life) {
		return life.hasmore;
	}

	public static boolean isLoaded(MyOrder_Life life) {
		return life.loaded;
	}

	public static int getPage(MyOrder_Life life) {
		return life.page;
	}

	public static LinkedHashMap<String, String> accessOrderListParams(MyOrder_Life life) {
		return life.buildOrderListParams();
	}

	public static SquareImageView getBackTopImage(MyOrder_Life life) {
		return life.backTopImage;
	}

	public static MyOrdersInfoList getOrdersList(MyOrder_Life life) {
		return life.ordersList;
	}

	public static int getSelectedPosition(MyOrder_Life life) {
		return life.selectedPosition;
	}

	public static OrdersAdapter getAdapter(MyOrder_Life life) {
		return life.adapter;
	}

	public static void accessLoadOrderList(MyOrder_Life life) {
		life.loadOrderList();
	}

	public static String getLogTag() {
		return TAG;
	}

	public static void accessShowLoading(MyOrder_Life life) {
		life.showLoading();
	}

	public static LinkedHashMap<String, String> accessCancelParams(MyOrder_Life life) {
		return life.buildCancelParams();
	}

	public static void accessRequestPay(MyOrder_Life life) {
		life.requestPay();
	}

}

/*
 * Shows the signed-in user's collected shops in a pull-to-refresh list, posting a delayed load
 * task the first time the page becomes visible. Each request is built the same way: a JSON string
 * is encrypted with crypto, which is keyed by certKey, and then URL-encoded beside clientId. It is
 * sent with startSoapRequest to handler under a numeric code. handleResponse decrypts the reply,
 * parses it with Gson and branches on that code to fill the list, remove a cancelled shop or open
 * a shop page. Static methods that take the fragment as an argument expose private fields and
 * methods to other classes, so position, shopId and selectedShopId must be set through them before
 * the cancel or shop requests are built.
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
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseFragment;
import com.seltaza.android.R;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.CollectShopInfoList;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.CollectShopAdapter;
import unnamed.CollectShopHandler;
import unnamed.CollectShopScrollListener;
import unnamed.CollectShopRefreshListener;
import unnamed.CollectShopDelayedLoad;
import unnamed.CollectShopItemClickListener;
import unnamed.CollectShopItemLongClickListener;
import unnamed.CollectShopConfirmListener;
import unnamed.CollectShopDismissListener;

/**
 *<b>功能描述</b>：我的收藏——店铺列表界面
 */
public class MyCollect_Shop extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Wraps listView, and its visibility is swapped with emptyLayout depending on whether the
	 * loaded list has any data.
	 */
	private PullToRefreshListView refreshList;//列表

	/**
	 * TAG is both the log tag and the Bundle key whose presence means saved state exists.
	 */
	static String TAG = MyCollect_Shop.class
			.getSimpleName(); // Tag

	/**
	 * Stays empty unless newInstance sets it or onCreate restores it, and onSaveInstanceState
	 * writes it under the TAG key.
	 */
	String tag = "";
	/**
	 * onSaveInstanceState stores lastResponse, clientId and certKey under these Bundle keys, and
	 * onCreate reads them back only when the TAG key is present.
	 */
	static String SHARE_KEY = "MyOrder_Goods_share";
	static String ID_KEY = "MyOrder_Goods_id";
	static String CERT_KEY_KEY = "MyOrder_Goods_key";

	/**
	 * Holds the raw encrypted text of the latest reply. It only survives a save and restore and is
	 * never parsed again.
	 */
	private String lastResponse;
	private String clientId;
	private String certKey;
	/**
	 * Built once in onCreate. Every build method encrypts with it and handleResponse decrypts with
	 * it, so onCreate must run before any request or reply.
	 */
	private AesCrypt crypto; // 加密

	private ListView listView;//ListView
	private CollectShopInfoList collectList;//收藏店铺列表
	private SquareImageView backToTopButton;// button回到顶部
	private RelativeLayout emptyLayout;//空布局
	private CollectShopAdapter adapter;//适配器
	private int userId;//用户id
	/**
	 * Written through setShopId and read only by buildCancelParams.
	 */
	private int shopId;//收藏店铺id
	/**
	 * Index in collectList's data that handleResponse removes after a successful cancel (code 1).
	 */
	private int position;//选中Item
	/**
	 * Sent as shopId in the intent when code 101 opens a shop page, and used as shop_id in
	 * buildShopParams.
	 */
	private int selectedShopId;//选中店铺id
	/**
	 * Holds the last parsed reply for codes 1 and 101.
	 */
	private BaseMessage message;//返回
	/**
	 * Gates only the delayed load in setUserVisibleHint. This class never clears it; only
	 * setFirstLoad changes it.
	 */
	boolean firstLoad = true;//第一次加载

	/**
	 * Handler接收消息
	 */
	public Handler handler = new CollectShopHandler(this);
	
	/**
	 * The context argument is not used. Setting tag here is what makes onSaveInstanceState write
	 * the TAG key, and onCreate checks for that key to detect restored state.
	 */
	public static MyCollect_Shop newInstance(Context context) {
		MyCollect_Shop f = new MyCollect_Shop();

		f.tag = TAG;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 说明系统回收了tag
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(TAG)) {
			// Taking the key and id from the Bundle keeps the same values the fragment had before
			// it was recreated, instead of reading SharedPreferences again.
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

		// If construction throws, crypto stays null. Later encrypt calls then throw inside the
		// build methods' try blocks and yield an empty map, and decrypt in handleResponse lands in
		// its catch.
		try {
			crypto = new AesCrypt(certKey);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(TAG, "str-->" + lastResponse);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;

		v = inflater.inflate(R.layout.yz_activity_collect_shop, null);//加载布局
		refreshList = (PullToRefreshListView) v.findViewById(R.id.collect_shop_list);//下拉刷新
		// Back-to-top and the long-click listener use this inner ListView directly, while the
		// adapter, item clicks and scrolling are set on refreshList.
		listView = refreshList.getRefreshableView();
		emptyLayout = (RelativeLayout) v.findViewById(R.id.collectshop_no_goods_ly);//为空布局
		// 下拉刷新
		refreshList.setOnRefreshListener(new CollectShopRefreshListener(this));
		backToTopButton = (SquareImageView) v.findViewById(R.id.home_list_up);//返回顶部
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
			// The new Handler posts to the calling thread's Looper and runs the task after 300 ms.
			// A task is posted on each visible call while firstLoad stays true.
			new Handler().postDelayed(new CollectShopDelayedLoad(this), 300); // 第一次显示时延迟刷新列表
		}
		super.setUserVisibleHint(isVisibleToUser);

	};

	
	/**
	 *<b>功能描述</b>：解析请求返回的json数据
	 *<br><b>参数描述</b>：
	 *<br>参数1：当前的request消息
	 *<br>参数2：返回的加密json,解密后用gson解析成bean
	 */
	private void handleResponse(int requestWhat, String message) {
		// Stored before decryption, so a reply that fails to decrypt is still the one that gets
		// saved.
		lastResponse = message;//数据

		String aESCryptStr = null;//声明字符串
		// On a decrypt failure only the network-error toast appears, and the list and any pending
		// cancel stay as they were.
		try {
			aESCryptStr = crypto.decrypt(message);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("网络异常，请检查网络后重试", 2);
			return;
		}

		Log.d(TAG, "aESCryptStr-------pro-->" + aESCryptStr);

		Gson gson = new Gson();
		// requestWhat is the last argument given to startSoapRequest. loadCollects passes 0.
		switch (requestWhat) {
		case 0:// 获取收藏列表
			collectList = gson.fromJson(aESCryptStr,//收藏店铺列表
					CollectShopInfoList.class);
			// Missing or empty data shows emptyLayout. Otherwise bindAdapter builds a new adapter
			// over the freshly parsed list, replacing the old one.
			if (collectList.getData() == null
					|| collectList.getData().size() < 1) {//如果为空则显示为空布局
				emptyLayout.setVisibility(View.VISIBLE);
				refreshList.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				refreshList.setVisibility(View.VISIBLE);
				bindAdapter();//绑定适配器
			}
			break;
		case 1:// 取消关注

			this.message = gson.fromJson(aESCryptStr, BaseMessage.class);//返回信息
			// Any errno above zero counts as failure, and zero or below is treated as success.
			if (this.message.getErrno() > 0) {
				showToast("操作失败：" + this.message.getError(),
						2);//操作失败提示
			} else {
				showToast("删除成功！", 1);//操作成功提示

				// position must still point at the cancelled shop. For example, with 3 shops and
				// position 1 the second shop is removed, 2 remain and the adapter is notified.
				// Removing the last shop shows emptyLayout instead.
				collectList.getData().remove(position);
				if(collectList.getData().size() < 1){
					emptyLayout.setVisibility(View.VISIBLE);
					refreshList.setVisibility(View.GONE);
				}else{
					adapter.notifyDataSetChanged();
				}
			}
			break;

		case 101:// 获取店铺类型

			this.message = gson.fromJson(aESCryptStr, BaseMessage.class);

			// A data value that parses to 0 opens YzB2BHomeActivity and any other value opens
			// YzB2BTabHome. Both receive selectedShopId under the shopId extra.
			if (CommonUtils.parseInt(this.message.getData(), 0) == 0) {
				Intent intent = new Intent(getActivity(),
						YzB2BHomeActivity.class);
				intent.putExtra("shopId", selectedShopId);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), YzB2BTabHome.class);
				intent.putExtra("shopId", selectedShopId);
				startActivity(intent);

			}
			break;
		}
	}

	/**
	 *<b>功能描述</b>：绑定适配器
	 */
	private void bindAdapter() {
		// Runs on every non-empty list load, so the click, scroll and long-click listeners are
		// attached again along with each new adapter.
		adapter = new CollectShopAdapter(getActivity(), bitmapLoader,
				collectList);//实例化适配器
		refreshList.setAdapter(adapter);//设置列表适配器
		refreshList
				.setOnItemClickListener(new CollectShopItemClickListener(this));//点击界面
		refreshList.setOnScrollListener(scrollListener);
		listView.setOnItemLongClickListener(new CollectShopItemLongClickListener(this));//长点击
	}

	/**
	 * 滚动监听
	 */
	AbsListView.OnScrollListener scrollListener = new CollectShopScrollListener(
			this);

	/**
	 * 显示取消关注提示框
	 */
	private void showCancelDialog() {
		// Confirming hands off to CollectShopConfirmListener. This method sends nothing itself and
		// does not check position or shopId.
		ConfirmDialog dialog = new ConfirmDialog(this.getActivity());//实例化提示框
		dialog.setTitleText("取消关注");
		dialog.setMessageText("确认取消该店铺的关注吗？");
		dialog.setFirstButton(R.string.yes, new CollectShopConfirmListener(this));
		dialog.setSecondButton(R.string.no, new CollectShopDismissListener(this));
		dialog.show();
	}
	/**
	 *<b>功能描述</b>：启动soap请求——开始获取收藏列表
	 */
	private void loadCollects() {
		// The response comes back on handler with code 0.
		this.showLoading();//加载框
		startSoapRequest(handler, "shop.user.userCollectShop",
				buildUserCollectParams(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.home_list_up:
			// Jumps straight to the first row of the inner ListView.
			listView.setSelection(0);
			break;
		}
	}

	/**
	 *<b>功能描述</b>：获取列表请求参数
	 *<br>type=1，收藏店铺列表；
	 *<br>type=3，取消关注。
	 *<br><b>返回类型</b>：LinkedHashMap<String,String>
	 */
	private LinkedHashMap<String, String> buildUserCollectParams() {
		// Refreshes the cached userId from app. buildCancelParams reads that cached value without
		// refreshing it, so a list request must come first.
		userId = app.getUserId();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// For example, userId 42 gives {"type":"1","user_id":"42"}. That text is encrypted and
			// then URL-encoded as UTF-8.
			String fields = "{\"type\":\"1\",\"user_id\":\""
					+ userId + "\"}";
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
	 *<b>功能描述</b>：获取取消关注请求参数
	 *<br>type=3，取消关注。
	 *<br><b>返回类型</b>：LinkedHashMap<String,String>
	 */
	private LinkedHashMap<String, String> buildCancelParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// For example, shopId 7 and userId 42 give {"type":"3","shop_id":"7","user_id":"42"}.
			String fields = "{\"type\":\"3\",\"shop_id\":\"" + shopId
					+ "\",\"user_id\":\"" + userId + "\"}";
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
	 * 获取店铺信息请求参数
	 */
	private LinkedHashMap<String, String> buildShopParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"shop_id\":\"" + selectedShopId + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = crypto.encrypt(fields);
			// Unlike the other two builders, this takes clientId from app rather than the value
			// loaded in onCreate.
			params.put("clientId", app.getClientId());
			params.put("requestMessages",
					URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * These static accessors expose private state and methods to other classes, which must pass
	 * the fragment instance.
	 */
	public static PullToRefreshListView getRefreshList(MyCollect_Shop shop) {
		return shop.refreshList;
	}

	public static void setSelectedShopId(MyCollect_Shop shop, int selectedShopId) {
		shop.selectedShopId = selectedShopId;
	}

	/**
	 * Runs handleResponse on the caller's thread. That method touches views, so it must be called
	 * on the main thread.
	 */
	public static void dispatchResponse(MyCollect_Shop shop, int requestWhat, String message) {
		shop.handleResponse(requestWhat, message);
	}

	public static void setFirstLoad(MyCollect_Shop shop, boolean firstLoad) {
		shop.firstLoad = firstLoad;
	}

	public static void accessCancelLoading(MyCollect_Shop shop) {
		shop.cancelLoading();
	}

	public static void setShopId(MyCollect_Shop shop, int shopId) {
		shop.shopId = shopId;
	}

	public static SquareImageView getBackToTopButton(MyCollect_Shop shop) {
		return shop.backToTopButton;
	}

	public static void setPosition(MyCollect_Shop shop, int position) {
		shop.position = position;
	}

	public static LinkedHashMap getUserCollectParams(MyCollect_Shop shop) {
		return shop.buildUserCollectParams();
	}

	public static void callLoadCollects(MyCollect_Shop shop) {
		shop.loadCollects();
	}

	public static CollectShopInfoList getCollectList(MyCollect_Shop shop) {
		return shop.collectList;
	}

	public static void callShowLoading(MyCollect_Shop shop) {
		shop.showLoading();
	}

	public static LinkedHashMap getShopParams(MyCollect_Shop shop) {
		return shop.buildShopParams();
	}

	public static void callShowCancelDialog(MyCollect_Shop shop) {
		shop.showCancelDialog();
	}

	public static LinkedHashMap getCancelParams(MyCollect_Shop shop) {
		return shop.buildCancelParams();
	}

}

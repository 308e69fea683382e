/*
 * Lists the user's YunE items of one type in a pull-to-refresh list. For type "wsy" only, it also
 * shows a field where a card password can be entered to activate a card. Requests are JSON strings
 * encrypted with AesCrypt, URL-encoded and sent through startSoapRequest with response id 0 for
 * the list and 1 for activation. handleResponse decrypts the reply and either fills or extends
 * yunEList, or reports the activation and reloads page 1. The saved state keeps the cert key,
 * client id, last raw reply and type, and outside listeners drive paging through the static
 * accessors.
 */
package com.seltaza.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seltaza.android.BaseFragment;
import com.seltaza.android.R;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.YunEInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.AesCrypt;
import unnamed.CardInputWatcher;
import unnamed.CardPasswordTransformation;
import unnamed.YunEAdapter;
import unnamed.YunEDelayedLoad;
import unnamed.YunEHandler;
import unnamed.YunEItemClickListener;
import unnamed.YunERefreshListener;
import unnamed.YunEScrollListener;

/**
 * 我的云E
 */
public class MyYunE_List extends BaseFragment implements View.OnClickListener {

	/**
	 * Saved-state keys; TAG is also the marker key that onCreate tests.
	 */
	private static String TAG = MyYunE_List.class.getSimpleName();
	private static String SHARE_KEY = "MyYunE_List_share";
	private static String ID_KEY = "MyYunE_List_id";
	private static String CERT_KEY_KEY = "MyYunE_List_key";
	private static String TYPE_KEY = "MyYunE_List_type";
	private Context context;
	private PullToRefreshListView listView;
	private RelativeLayout emptyView;
	private AesCrypt crypter;
	private String shareTag = "";
	private String encryptedData;
	private String certKey;
	private String clientId;// 请求参数
	/**
	 * Set by newInstance and restored from the bundle. It is sent as yek_type and decides whether
	 * the activation row is shown.
	 */
	private String yekType="wsy";// 云E类型
	private int page = 1;
	private boolean firstLoad = true;
	/**
	 * Re-read from app each time a request body is built.
	 */
	private int userId;
	private YunEAdapter adapter;
	private YunEInfoList yunEList;// 云E列表
	private boolean loaded = true;// 防止重复加载数据
	/**
	 * When set, the next list reply is appended instead of replacing yunEList; refreshList clears
	 * it after merging.
	 */
	private boolean appending = false;
	private boolean hasMore = true;// 是否有更多数据
	private LinearLayout exchangeLayout;
	private EditText cardInput;
	private Button exchangeButton;
	private BaseMessage message;
	private String cardPassword;

	/**
	 * context is set only here and is not part of the saved state. A fragment
	 * recreated by the system starts with context null.
	 */
	public static MyYunE_List newInstance(Context context, String type) {
		MyYunE_List f = new MyYunE_List();
		f.context = context;
		f.shareTag = TAG;
		f.yekType=type;
		return f;
	}

	/**
	 * When restoring, getString with a default keeps the current type if TYPE_KEY is absent. User
	 * id is not restored here because each request reads it from app.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(TAG)) {
			shareTag = savedInstanceState.getString(TAG);
			encryptedData = savedInstanceState.getString(SHARE_KEY);
			certKey = savedInstanceState.getString(CERT_KEY_KEY);
			clientId = savedInstanceState.getString(ID_KEY);
			yekType = savedInstanceState.getString(TYPE_KEY, yekType);
		} else {
			SharedPreferences share = getActivity().getSharedPreferences(
					"yzClientAndroid", Context.MODE_PRIVATE);
			encryptedData = null;
			certKey = share.getString("certkey", "");
			clientId = share.getString("clientId", "");
		}
		try {
			crypter = new AesCrypt(certKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "str-->" + encryptedData);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString(SHARE_KEY, encryptedData);
		savedInstanceState.putString(ID_KEY, clientId);
		savedInstanceState.putString(CERT_KEY_KEY, certKey);
		savedInstanceState.putString(TAG, shareTag);
		savedInstanceState.putString(TYPE_KEY, yekType);
	}

	/**
	 * The string literal's equals handles a null yekType, which hides the activation row. The
	 * scroll listener is attached later, in refreshList.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.yz_activity_yune, null);
		exchangeLayout = (LinearLayout) v.findViewById(R.id.yune_jh);
		cardInput = (EditText) v.findViewById(R.id.yune_jh_ed);
		exchangeButton = (Button) v.findViewById(R.id.yune_jh__btn);
		exchangeButton.setOnClickListener(this);
		cardInput.addTextChangedListener(new CardInputWatcher(this, null));
		cardInput.setTransformationMethod(new CardPasswordTransformation(this, null));
		if(!"wsy".equals(yekType)){
			exchangeLayout.setVisibility(View.GONE);
		}else{
			exchangeLayout.setVisibility(View.VISIBLE);
		}
		
		listView = (PullToRefreshListView) v.findViewById(R.id.collect_list);
		emptyView = (RelativeLayout) v.findViewById(R.id.collect_no_goods_ly);
		listView.setOnRefreshListener(new YunERefreshListener(this));
		return v;
	}

	AbsListView.OnScrollListener scrollListener = new YunEScrollListener(this);

	/**
	 * For user 7, type "wsy" and page 2 the plain text is
	 * {"user_id":"7","yek_type":"wsy","page":"2"}. This body takes the client id from app, not
	 * from the field.
	 */
	private LinkedHashMap<String, String> buildYunEListParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			userId = app.getUserId();
			String data = "{\"user_id\":\"" + userId
					+ "\",\"yek_type\":\"" + yekType
					+ "\",\"page\":\"" + page + "\"}";
			Log.d(TAG, "fields:" + data);
			data = crypter.encrypt(data);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(data, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	/**
	 * Dashes are stripped and letters upper-cased, so "ab12-cd34" becomes "AB12CD34".
	 * Locale.ENGLISH keeps the case mapping independent of the device locale. The type sent is
	 * fixed to "jh".
	 */
	private LinkedHashMap<String, String> buildExchangeParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			cardPassword = cardInput.getText().toString();
			cardPassword=cardPassword.replace("-", "");
			cardPassword=cardPassword.toUpperCase(Locale.ENGLISH);//转换成大写
			userId = app.getUserId();
			String data = "{\"user_id\":\"" + userId
					+ "\",\"yek_type\":\"" + "jh"
					+ "\",\"yek_cardpass\":\"" + cardPassword+ "\"}";
			data = crypter.encrypt(data);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(data, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	
	/**
	 * Resets page to 1 before the body is built, so a reload after activation starts from the
	 * first page.
	 */
	private void loadYunEList() {
		showLoading();
		page = 1;
		startSoapRequest(handler, "shop.user.yek.yekList", buildYunEListParams(), 0);
	}

	/**
	 * The adapter, item click listener and scroll listener are set up only once, on the first
	 * non-append refresh. Later replacements reuse the same adapter.
	 */
	private void refreshList() {
		if (appending) {
			adapter.setData(yunEList);
			appending = false;
			
		} else if(adapter==null){
			adapter = new YunEAdapter(getActivity(), yunEList, null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new YunEItemClickListener(this));
			listView.setOnScrollListener(scrollListener);
		}else {
			adapter.setData(yunEList);
		}
	}

	/**
	 * Posts the first load 300 ms later, again on each visible hint while firstLoad stays true.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && firstLoad) {
			new Handler().postDelayed(new YunEDelayedLoad(this), 300);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * There is no null check after decryption. Gson returns null for null input, and the null
	 * checks below catch that.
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
		Log.d(TAG, "aESCryptStr-------pro-->" + aESCryptStr);
		Gson gson = new Gson();
		switch (responseId) {
		case 0:
			if (appending) {
				YunEInfoList element = gson.fromJson(aESCryptStr, YunEInfoList.class);
				if (element != null && element.getData() != null) {
					for (int i = 0; i < element.getData().size(); i++) {
						yunEList.getData().add(element.getData().get(i));
					}
					// A page with fewer than 10 items, such as 4, clears hasMore.
					if (element.getData().size() < 10) {
						hasMore = false;
					}
				}
				refreshList();
			} else {
				yunEList = gson.fromJson(aESCryptStr, YunEInfoList.class);
				// A null result, null data or an empty list shows the empty view.
				if (yunEList == null || yunEList.getData() == null || yunEList.getData().size() < 1) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					refreshList();
				}
			}
			break;
		// A null message means nothing usable came back. An errno above 0 is a failure; any other
		// value clears the input, confirms and reloads.
		case 1://激活
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null) {
				showToast("网络异常，请检查网络后重试", 2);
			} else if (message.getErrno() > 0) {
				showToast("操作失败："+message.getError(), 2);
			}else{
				cardInput.setText("");
				showToast("激活成功！", 1);
				loadYunEList();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Receives replies for both the list request and the activation request.
	 */
	public Handler handler = new YunEHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yune_jh__btn:
			hideKeyboard();
			showLoading();
			// Response id 1 routes this reply to the activation case, even though it uses the same
			// remote method name as the list.
			startSoapRequest(handler, "shop.user.yek.yekList", buildExchangeParams(), 1);
			break;
		}
	}
	/**
	 * The focus check is needed because the window token comes from the focused view.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getActivity().getCurrentFocus() != null) {
		    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	@Override
	public void onPause() {
		// Closes the keyboard before the fragment leaves the foreground.
		hideKeyboard();
		super.onPause();
	}

	// 供外部监听器和处理器访问的方法
	public static PullToRefreshListView getListView(MyYunE_List list) {
		return list.listView;
	}

	public static void setPage(MyYunE_List list, int page) {
		list.page = page;
	}

	public static void dispatchResponse(MyYunE_List list, int responseId, String str) {
		list.handleResponse(responseId, str);
	}

	public static void setLoaded(MyYunE_List list, boolean loaded) {
		list.loaded = loaded;
	}

	public static void accessCancelLoading(MyYunE_List list) {
		list.cancelLoading();
	}

	public static void setAppending(MyYunE_List list, boolean appending) {
		list.appending = appending;
	}

	public static void setHasMore(MyYunE_List list, boolean hasMore) {
		list.hasMore = hasMore;
	}

	public static boolean hasMore(MyYunE_List list) {
		return list.hasMore;
	}

	public static void setFirstLoad(MyYunE_List list, boolean firstLoad) {
		list.firstLoad = firstLoad;
	}

	public static boolean isLoaded(MyYunE_List list) {
		return list.loaded;
	}

	public static int getPage(MyYunE_List list) {
		return list.page;
	}

	/**
	 * Uses page and user id as they are at call time, so setPage must come first.
	 */
	public static LinkedHashMap<String, String> accessYunEListParams(MyYunE_List list) {
		return list.buildYunEListParams();
	}

	public static EditText getCardInput(MyYunE_List list) {
		return list.cardInput;
	}

	public static Context getHostContext(MyYunE_List list) {
		return list.context;
	}

	public static void accessLoadYunEList(MyYunE_List list) {
		list.loadYunEList();
	}
}

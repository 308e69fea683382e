/*
 * Shows the promotions tab: a list whose header views show promotion images, prices and discounts,
 * filled from an encrypted JSON response, with taps opening goods or sale detail screens. onCreate
 * restores the cached response, clientId and cert key from the saved bundle or from shared
 * preferences and builds the cipher, and onCreateView inflates the headers and replays any cached
 * response through handleData. Requests go through startSoapRequest with responseHandler, and each
 * response comes back to handleData. Helper handlers and listeners are built with this fragment,
 * and the static methods that take a fragment argument let outside code reach its private fields
 * and methods.
 */
package com.seltaza.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseFragment;
import com.seltaza.android.R;
import com.seltaza.android.domain.HomePromotionInfoList;
import com.seltaza.android.lifetuan.TuanMain;
import com.seltaza.android.ui.YzCuxiaoDetail;
import com.seltaza.android.ui.YzGoodsInfo;
import com.seltaza.android.ui.YzHome;
import com.seltaza.android.widget.HomeListView;
import com.seltaza.android.widget.MyImageView;
import com.seltaza.android.widget.SquareImageView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.AutoRefreshHandler;
import unnamed.PriceFormatter;
import unnamed.RefreshCallback;
import unnamed.RefreshListener;
import unnamed.ResponseHandler2;
import unnamed.RestoreHandler;
import unnamed.ScrollListener;
import unnamed.ShowPendingRunnable;

/**
 * 活动
 */
public class YzHome_Promotions extends BaseFragment implements View.OnClickListener{
	
	
	/**
	 * Serves as the log tag, as the default savedTag and as the bundle key whose presence tells
	 * onCreate that the bundle was saved by this fragment.
	 */
	private static String TAG = YzHome_Promotions.class.getSimpleName();
	/**
	 * Bundle keys used as a set by onSaveInstanceState and onCreate.
	 */
	private static String SHARE_KEY = "YzHome_Promotions_share";
	private static String ID_KEY = "YzHome_Promotions_id";
	private static String CERT_KEY_KEY = "YzHome_Promotions_key";
	
	/**
	 * Set to TAG by newInstance, then saved and restored through the bundle under the TAG key.
	 */
	private String savedTag = "";
	
	/**
	 * loadMoreView is added as a header in onCreateView and removed once a response parses with
	 * data.
	 */
	private View listHeadView, loadMoreView;

	private View promotionHeadView;

	/**
	 * Read and written only through setLoading and isLoading.
	 */
	private boolean loading = false;
	/**
	 * While true, each time the tab becomes visible a ShowPendingRunnable is posted. Only
	 * setPendingLoad changes it.
	 */
	private boolean pendingLoad = true;    //标识是否延迟加载Tab页的数据 
	
	/**
	 * Holds the response as received, still encrypted. handleData overwrites it with every
	 * response, even one that fails to decrypt or parse.
	 */
	private String cachedProData;    //促销信息的json数据,保存这份数据,以便再次进入此页面时直接用来填内容
	
	/**
	 * pauseRefresh resets it to 0.
	 */
	private float scrollOffset = 0f;    //各listcontent竖直滚动的距离
	private boolean scrollEnabled = true;

	/**
	 * Stays null if building it from certKey throws in onCreate.
	 */
	private AesCrypt cipher;
	private String certKey;
	private String clientId;

	private SquareImageView mallImage;
	private MyImageView goodsImage1;
	private TextView price1View;
	private TextView discount1View;
	private ImageView goodsImage2;
	private TextView price2View;
	private TextView discount2View;
	private ImageView image3View;
	private TextView price3View;
	private TextView discount3View;
	private ImageView image4View;
	private TextView price4View;
	private TextView discount4View;
	private MyImageView saleImage1View;
	private ImageView saleImage2View;
	private ImageView saleImage3View;
	private ImageView saleImage4View;
	private MyImageView saleImage5View;

	private HomeListView listView;
	
	private static int innerViewHeight = 0;

	private LinearLayout promotionLayout;
	
	private Handler autoRefreshHandler;    //刷新定时器
	private Handler restoreHandler;    //刷新完成后恢复定时器
	
	private HomePromotionInfoList promotionInfo;
	
	/**
	 * Passed to every startSoapRequest call, so all responses come back through it.
	 */
	Handler responseHandler = new ResponseHandler2(YzHome_Promotions.this);
	
	AbsListView.OnScrollListener scrollListener = new ScrollListener(YzHome_Promotions.this);
	
	/** 新实例 */
	public static YzHome_Promotions newInstance(Context context) {
		YzHome_Promotions pageFragment = new YzHome_Promotions();
		// innerViewHeight is static, so the last created instance sets it for all of them.
		// getInnerViewHeight returns it.
		innerViewHeight = (int) context.getResources().getDimension(R.dimen.home_listview_inner_view);
		pageFragment.savedTag = TAG;

		return pageFragment;
	}

	/** 处理返回结果数据
	 * @param jsontype 数据类型
	 * @param jsonString 返回的数据
	 */
	private void handleData(int jsontype, String jsonString) {
		// The cache is replaced before decryption, so a failed response still replaces the
		// in-memory copy. The preferences copy changes only on success.
		cachedProData = jsonString;
		String aESCryptStr = null;
		try {
			// If cipher is null or decryption throws, the exception is caught and aESCryptStr
			// stays null. Gson returns null for null input, so nothing is shown.
			aESCryptStr = cipher.decrypt(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "aESCryptStr-------pro-->" + aESCryptStr);
		
		Gson gson = new Gson();
		
		// Only type 0 is handled. loadPromotions always asks for type 0, while requestData passes
		// its caller's type, so other types are only cached.
		switch (jsontype) {
		case 0:
			if (getActivity() == null) {
				break;
			}
			// Ends a pull refresh in progress, even when the response yields no data.
			resumeRefresh();
			promotionInfo = gson.fromJson(aESCryptStr, HomePromotionInfoList.class);
			if (promotionInfo != null && promotionInfo.getData() != null && getActivity() != null) {
				// The scroll listener is attached and the load-more header removed only once real
				// data has arrived.
				listView.setOnScrollListener(scrollListener);
				listView.removeHeaderView(loadMoreView);
				
				SharedPreferences preferences = getActivity().getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				// The raw encrypted text is stored, and onCreate reads it back when there is no
				// saved bundle.
				edit.putString("home_pro", jsonString);
				edit.commit();
				
				showPromotions();
			}
			// The host activity must be a YzHome, or the cast throws ClassCastException.
			// resumeRefresh above sets the flag to true when it was false.
			if (((YzHome)getActivity()).isRefreshEnabled()) {
				listView.setonRefreshListener(refreshListener);
				listView.setRefreshAble(true);
			}
			break;
		default:
			break;
		}
	}
	
	/** 加载促销信息 */
	private void loadPromotions() {
		// Type 0 routes the response to the case 0 branch of handleData.
		startSoapRequest(responseHandler, "shop.util.sale", buildRequestParams(), 0);
	}
	
	/** 显示促销信息 */
	private void showPromotions() {
		// A view is filled only when its list has enough entries, and views past the end keep
		// their earlier content. For example, with 2 goods only images, prices and discounts 1 and
		// 2 change. News feeds only mallImage, and sale adverts feed the five sale views.
		promotionLayout.setVisibility(View.VISIBLE);
		if (promotionInfo != null && promotionInfo.getData() != null) {
			if (promotionInfo.getData().getNews().size() > 0) {
				bitmapLoader.display(mallImage, promotionInfo.getData().getNews().get(0).getImage());
			}
			if (promotionInfo.getData().getGoods().size() > 0) {
				bitmapLoader.display(goodsImage1, promotionInfo.getData().getGoods().get(0).getImage());
			}
			if (promotionInfo.getData().getGoods().size() > 1) {
				bitmapLoader.display(goodsImage2, promotionInfo.getData().getGoods().get(1).getImage());
			}
			if (promotionInfo.getData().getGoods().size() > 2) {
				bitmapLoader.display(image3View, promotionInfo.getData().getGoods().get(2).getImage());
			}
			if (promotionInfo.getData().getGoods().size() > 3) {
				bitmapLoader.display(image4View, promotionInfo.getData().getGoods().get(3).getImage());
			}
			if (promotionInfo.getData().getSale().size() > 0) {
				bitmapLoader.display(saleImage1View, promotionInfo.getData().getSale().get(0).getAdver());
			}
			if (promotionInfo.getData().getSale().size() > 1) {
				bitmapLoader.display(saleImage2View, promotionInfo.getData().getSale().get(1).getAdver());
			}
			if (promotionInfo.getData().getSale().size() > 2) {
				bitmapLoader.display(saleImage3View, promotionInfo.getData().getSale().get(2).getAdver());
			}
			if (promotionInfo.getData().getSale().size() > 3) {
				bitmapLoader.display(saleImage4View, promotionInfo.getData().getSale().get(3).getAdver());
			}
			if (promotionInfo.getData().getSale().size() > 4) {
				bitmapLoader.display(saleImage5View, promotionInfo.getData().getSale().get(4).getAdver());
			}
			
			if (promotionInfo.getData().getGoods().size() > 0) {
				// The price is prefixed with the yen sign before PriceFormatter turns it into
				// styled text.
				SpannableString goodsspanprice = PriceFormatter.formatPrice("￥" + promotionInfo.getData().getGoods().get(0).getPrice());
				price1View.setText(goodsspanprice);
			}
			if (promotionInfo.getData().getGoods().size() > 1) {
				SpannableString goodsspanprice = PriceFormatter.formatPrice("￥" + promotionInfo.getData().getGoods().get(1).getPrice());
				price2View.setText(goodsspanprice);
			}
			if (promotionInfo.getData().getGoods().size() > 2) {
				SpannableString goodsspanprice = PriceFormatter.formatPrice("￥" + promotionInfo.getData().getGoods().get(2).getPrice());
				price3View.setText(goodsspanprice);
			}
			if (promotionInfo.getData().getGoods().size() > 3) {
				SpannableString goodsspanprice = PriceFormatter.formatPrice("￥" + promotionInfo.getData().getGoods().get(3).getPrice());
				price4View.setText(goodsspanprice);
			}
			
			if (promotionInfo.getData().getGoods().size() > 0) {
				// The rate is formatted into the str_group_item_zhekou resource string.
				discount1View.setText(String.format(getActivity().getResources().getString(R.string.str_group_item_zhekou), promotionInfo.getData().getGoods().get(0).getRate()));
			}
			if (promotionInfo.getData().getGoods().size() > 1) {
				discount2View.setText(String.format(getActivity().getResources().getString(R.string.str_group_item_zhekou), promotionInfo.getData().getGoods().get(1).getRate()));
			}
			if (promotionInfo.getData().getGoods().size() > 2) {
				discount3View.setText(String.format(getActivity().getResources().getString(R.string.str_group_item_zhekou), promotionInfo.getData().getGoods().get(2).getRate()));
			}
			if (promotionInfo.getData().getGoods().size() > 3) {
				discount4View.setText(String.format(getActivity().getResources().getString(R.string.str_group_item_zhekou), promotionInfo.getData().getGoods().get(3).getRate()));
			}
		}
	}
	
	/** 开启自动刷新 */
	private void scheduleAutoRefresh() {
		// A new handler is created on each call, and only the latest one is kept, so later
		// removeMessages(0) calls reach only that one. Delay 0 means message 0 is handled on the
		// next pass of the main looper.
		if (((YzHome)getActivity()).isRefreshEnabled()) {
			autoRefreshHandler = new AutoRefreshHandler(YzHome_Promotions.this);
			Message message = autoRefreshHandler.obtainMessage(0);
			autoRefreshHandler.sendMessageDelayed(message, 0);
		}
	}
	
	/**
	 * The request body is always the encrypted "{}", URL-encoded as UTF-8. LinkedHashMap keeps
	 * clientId ahead of requestMessages. If encryption throws, both puts are skipped and an empty
	 * map is returned.
	 */
	private LinkedHashMap<String, String> buildRequestParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String jsonString = "{}";
		try {
			String encrypt = cipher.encrypt(jsonString);
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(encrypt, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * Installed on the list by handleData and removed when the tab is hidden or refresh is paused.
	 */
	public RefreshListener refreshListener = new RefreshCallback(YzHome_Promotions.this);

	/** 各listcontent竖直滚动的距离 */
	public static void setScrollOffset(YzHome_Promotions fragment, float scrollOffset) {
		fragment.scrollOffset = scrollOffset;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TAG is always written by onSaveInstanceState, so its presence marks a bundle saved by
		// this fragment. Without it, state comes from preferences, with "" for anything missing.
		if (savedInstanceState != null && savedInstanceState.containsKey(TAG)) {
			savedTag = savedInstanceState.getString(TAG);
			cachedProData = savedInstanceState.getString(SHARE_KEY);
			certKey = savedInstanceState.getString(CERT_KEY_KEY);
			clientId = savedInstanceState.getString(ID_KEY);
		} else {
			// Fresh start, no saved bundle: the defaults of "" keep the length check in
			// onCreateView from meeting a null.
			SharedPreferences preferences = getActivity().getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
			cachedProData = preferences.getString("home_pro", "");
			certKey =  preferences.getString("certkey","");
			clientId =  preferences.getString("clientId","");
		}
		try {
			// On failure cipher stays null, and handleData then shows nothing.
			cipher = new AesCrypt(certKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "str-->" + cachedProData);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated with a null root, so the views are not attached until they are added to the
		// list.
		View layout = inflater.inflate(R.layout.yz_fragment_promotions, null);
		listHeadView = inflater.inflate(R.layout.yz_view_home_list_head, null);
		promotionHeadView = inflater.inflate(R.layout.yz_view_promotions_head, null);
		loadMoreView = inflater.inflate(R.layout.yz_view_home_list_inner_load_view, null);
		promotionLayout = (LinearLayout) promotionHeadView.findViewById(R.id.promotion_ly);
		initViews();

		listView = (HomeListView) layout.findViewById(R.id.quick_list);    //刷新列表控件
		// Header order is listHeadView, loadMoreView, promotionHeadView. Once loadMoreView is
		// removed, the promotion header directly follows listHeadView. All headers are added
		// before the adapter is set.
		listView.addHeaderView(listHeadView);    //列表的头部headview
		listView.addHeaderView(loadMoreView);
		listView.addHeaderView(promotionHeadView);
		listView.setAdapter(null);    //刷新列表控件的adapter

		// Replaying the cached response shows the last promotions before any request. It also
		// rewrites the preferences copy and restarts pull refresh when parsing succeeds.
		if (cachedProData.length() > 0) {
			handleData(0, cachedProData);
		}
		return layout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Every key onCreate reads is written here, TAG included, so a bundle from this method
		// always passes the containsKey check.
		super.onSaveInstanceState(outState);
		outState.putString(SHARE_KEY, cachedProData);
		outState.putString(ID_KEY, clientId);
		outState.putString(CERT_KEY_KEY, certKey);
		outState.putString(TAG, savedTag);
	}
	
	public static void processResponse(YzHome_Promotions fragment, int jsontype, String jsonString) {
		fragment.handleData(jsontype, jsonString);
	}
	
	/**
	 * Lets outside code start a request with any method name and response type, using the same
	 * encrypted parameters.
	 */
	public static void requestData(YzHome_Promotions fragment, String method, int type) {
		fragment.requestData(method, type);
	}

	private void requestData(String method, int type) {
		startSoapRequest(responseHandler, method, buildRequestParams(), type);
	}	
	
	public static void setScrollEnabled(YzHome_Promotions fragment, boolean scrollEnabled) {
		fragment.scrollEnabled = scrollEnabled;
	}

	/** 各listcontent竖直滚动的距离 */
	public static float getScrollOffset(YzHome_Promotions fragment) {
		return fragment.scrollOffset;
	}

	public static boolean isScrollEnabled(YzHome_Promotions fragment) {
		return fragment.scrollEnabled;
	}

	public static void setLoading(YzHome_Promotions fragment, boolean loading) {
		fragment.loading = loading;
	}

	public static boolean isLoading(YzHome_Promotions fragment) {
		return fragment.loading;
	}
	
	/**
	 * This may be called before onCreateView, hence the null checks on listView.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && pendingLoad) {
			//延迟300毫秒之后再处理Tab页的数据
			new Handler().postDelayed(new ShowPendingRunnable(YzHome_Promotions.this), 300);
		}
		if (listView != null) {
			// Runs on both showing and hiding, and puts list position 1 at the top, so the first
			// header, listHeadView, sits above the visible area.
			listView.setSelection(1);  
		}
		// Hiding the tab disables pull refresh, cancels any pending auto-refresh message 0 and
		// shows the activity's search bar again.
		if (!isVisibleToUser && listView != null) {
			listView.setRefreshAble(false);
			listView.setonRefreshListener(null);
			if (autoRefreshHandler != null) {
				autoRefreshHandler.removeMessages(0);
			}
			((YzHome)getActivity()).showSearchBar();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	public static void setPendingLoad(YzHome_Promotions fragment, boolean pendingLoad) {
		fragment.pendingLoad = pendingLoad;
	}

	/**
	 * Readiness here means only that the network is available.
	 */
	public static boolean isReady(YzHome_Promotions fragment) {
		return fragment.isNetworkAvailable();
	}

	/** 初始化各视图 */
	private void initViews() {
		mallImage = (SquareImageView) promotionHeadView.findViewById(R.id.image_mendian);
		goodsImage1 = (MyImageView) promotionHeadView.findViewById(R.id.promotions_item_img1);
		price1View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_price1);
		discount1View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_zhekou1);
		goodsImage2 = (ImageView) promotionHeadView.findViewById(R.id.promotions_item_img2);
		price2View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_price2);
		discount2View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_zhekou2);
		image3View = (ImageView) promotionHeadView.findViewById(R.id.promotions_item_img3);
		price3View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_price3);
		discount3View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_zhekou3);
		image4View = (ImageView) promotionHeadView.findViewById(R.id.promotions_item_img4);
		price4View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_price4);
		discount4View = (TextView) promotionHeadView.findViewById(R.id.promotions_item_zhekou4);
		saleImage1View = (MyImageView) promotionHeadView.findViewById(R.id.promotions_item1);
		saleImage2View = (ImageView) promotionHeadView.findViewById(R.id.promotions_item2);
		saleImage3View = (ImageView) promotionHeadView.findViewById(R.id.promotions_item3);
		saleImage4View = (ImageView) promotionHeadView.findViewById(R.id.promotions_item4);
		saleImage5View = (MyImageView) promotionHeadView.findViewById(R.id.promotions_item5);
		
		goodsImage1.setOnClickListener(this);
		goodsImage2.setOnClickListener(this);
		image3View.setOnClickListener(this);
		image4View.setOnClickListener(this);
		saleImage1View.setOnClickListener(this);
		saleImage2View.setOnClickListener(this);
		saleImage3View.setOnClickListener(this);
		saleImage4View.setOnClickListener(this);
		saleImage5View.setOnClickListener(this);
		mallImage.setOnClickListener(this);
	}
	
	/**
	 * The size checks stop taps on slots with no entry. mallImage opens TuanMain without looking
	 * at promotionInfo. Goods taps pass goods_id, goods_name and type "0", and sale taps pass
	 * mc_id and title.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.promotions_item_img1:{
			if (promotionInfo.getData().getGoods().size() <= 0) break;
			Intent intent = new Intent(getActivity(), YzGoodsInfo.class);
			intent.putExtra("goods_id", promotionInfo.getData().getGoods().get(0).getGoods_id());
			intent.putExtra("goods_name", promotionInfo.getData().getGoods().get(0).getGoods_name());
			intent.putExtra("type","0");
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item_img2:{
			if (promotionInfo.getData().getGoods().size() <= 1) break;
			Intent intent = new Intent(getActivity(), YzGoodsInfo.class);
			intent.putExtra("goods_id", promotionInfo.getData().getGoods().get(1).getGoods_id());
			intent.putExtra("goods_name", promotionInfo.getData().getGoods().get(1).getGoods_name());
			intent.putExtra("type","0");
			getActivity().startActivity(intent);
			
		}
	    	break;
		case R.id.promotions_item_img3:{
			if (promotionInfo.getData().getGoods().size() <= 2) break;
			Intent intent = new Intent(getActivity(), YzGoodsInfo.class);
			intent.putExtra("goods_id", promotionInfo.getData().getGoods().get(2).getGoods_id());
			intent.putExtra("goods_name", promotionInfo.getData().getGoods().get(2).getGoods_name());
			intent.putExtra("type","0");
			getActivity().startActivity(intent);
		}
			break;
		case R.id.image_mendian:{
			Intent intent = new Intent(getActivity(), TuanMain.class);
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item_img4:{
			if (promotionInfo.getData().getGoods().size() <= 3) break;
			Intent intent = new Intent(getActivity(), YzGoodsInfo.class);
			intent.putExtra("goods_id", promotionInfo.getData().getGoods().get(3).getGoods_id());
			intent.putExtra("goods_name", promotionInfo.getData().getGoods().get(3).getGoods_name());
			intent.putExtra("type","0");
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item1:{
			if (promotionInfo.getData().getSale().size() <= 0) break;
			Intent intent = new Intent(getActivity(), YzCuxiaoDetail.class);
			intent.putExtra("mc_id", promotionInfo.getData().getSale().get(0).getId());
			intent.putExtra("title", promotionInfo.getData().getSale().get(0).getTopic());
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item2:{
			if (promotionInfo.getData().getSale().size() <= 1) break;
			Intent intent = new Intent(getActivity(), YzCuxiaoDetail.class);
			intent.putExtra("mc_id", promotionInfo.getData().getSale().get(1).getId());
			intent.putExtra("title", promotionInfo.getData().getSale().get(1).getTopic());
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item3:{
			if (promotionInfo.getData().getSale().size() <= 2) break;
			Intent intent = new Intent(getActivity(), YzCuxiaoDetail.class);
			intent.putExtra("mc_id", promotionInfo.getData().getSale().get(2).getId());
			intent.putExtra("title", promotionInfo.getData().getSale().get(2).getTopic());
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item4:{
			if (promotionInfo.getData().getSale().size() <= 3) break;
			Intent intent = new Intent(getActivity(), YzCuxiaoDetail.class);
			intent.putExtra("mc_id", promotionInfo.getData().getSale().get(3).getId());
			intent.putExtra("title", promotionInfo.getData().getSale().get(3).getTopic());
			getActivity().startActivity(intent);
		}
			break;
		case R.id.promotions_item5:{
			if (promotionInfo.getData().getSale().size() <= 4) break;
			Intent intent = new Intent(getActivity(), YzCuxiaoDetail.class);
			intent.putExtra("mc_id", promotionInfo.getData().getSale().get(4).getId());
			intent.putExtra("title", promotionInfo.getData().getSale().get(4).getTopic());
			getActivity().startActivity(intent);
		}
			break;
		default:
			break;
		}
	}	
	
	/** 列表内嵌视图的高度 */
	public static int getInnerViewHeight() {
		// Holds the value set by the most recent newInstance call, or 0 before any call.
		return innerViewHeight;
	}
	
	/**
	 * Static entry to resumeRefresh for outside callers.
	 */
	public static void resumeRefresh(YzHome_Promotions fragment) {
		fragment.resumeRefresh();
	}

	/** 恢复自动刷新 */
	private void resumeRefresh() {
		if (getActivity() == null) {
			return;
		}
		if (!((YzHome)getActivity()).isRefreshEnabled()) {
			listView.refreshComplete();
			if (restoreHandler != null) {
				restoreHandler.removeMessages(0);
			}
			((YzHome)getActivity()).setRefreshEnabled(true);
			((YzHome)getActivity()).showSearchBar();
		}
	}

	/** 暂停自动刷新 */
	private void pauseRefresh() {
		((YzHome)getActivity()).setRefreshEnabled(false);
		if (autoRefreshHandler != null) {
			autoRefreshHandler.removeMessages(0);
		}
		listView.setRefreshAble(false);
		listView.setonRefreshListener(null);
		scrollOffset = 0f;
		// Each pause creates a new restore handler. resumeRefresh cancels messages only on the
		// latest one.
		restoreHandler = new RestoreHandler(YzHome_Promotions.this);
		Message message = restoreHandler.obtainMessage(0);
		restoreHandler.sendMessageDelayed(message, 0);
	}

	/**
	 * These static accessors give outside code the two refresh handlers, the list, the log tag and
	 * the promotion request.
	 */
	public static Handler getAutoRefreshHandler(YzHome_Promotions fragment) {
		return fragment.autoRefreshHandler;
	}

	public static void scheduleAutoRefresh(YzHome_Promotions fragment) {
		fragment.scheduleAutoRefresh();
	}
	
	public static void pauseRefresh(YzHome_Promotions fragment) {
		fragment.pauseRefresh();
	}

	public static Handler getRestoreHandler(YzHome_Promotions fragment) {
		return fragment.restoreHandler;
	}

	public static void loadPromotions(YzHome_Promotions fragment) {
		fragment.loadPromotions();
	}

	public static String getLogTag() {
		return TAG;
	}

	public static HomeListView getListView(YzHome_Promotions fragment) {
		return fragment.listView;
	}
}

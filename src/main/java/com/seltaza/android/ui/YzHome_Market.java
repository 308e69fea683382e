/*
 * Shows a market screen: an expandable list of goods groups fetched with the "shop.util.market"
 * request, a goods dialog, and an add-to-cart flow that flies the goods picture toward the cart
 * icon. onCreate reads the encrypted reply cached under "home_market" and passes it through
 * handleResponse, or shows progress and requests fresh data. Each sendRequest call is given
 * handler and a response code, and handleResponse branches on the same codes: 0 for market data, 1
 * for an add-to-cart reply. addToCart raises the saved cart count before the server answers, and
 * the code-1 branch lowers it again when the reply reports an error. The public static helpers
 * give other classes access to private members and methods.
 */
package com.seltaza.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.MarketGoods;
import com.seltaza.android.domain.MarketInfo;
import com.seltaza.android.domain.MarketInfoList;
import com.seltaza.android.widget.CircularImage;
import com.seltaza.android.widget.MyImageView;
import com.seltaza.android.widget.SquareTextView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import unnamed.AddToCartClickListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.ExpandableWrapperAdapter;
import unnamed.FlyAnimationListener;
import unnamed.GoodsDetailClickListener;
import unnamed.MarketAdapter;
import unnamed.MarketAdapterListener;
import unnamed.MarketGroupClickListener;
import unnamed.MarketHandler;
import unnamed.MarketRefreshListener;

public class YzHome_Market extends BaseActivity {
	/**
	 * Used as the log tag and as the key under which onCreate registers this activity with
	 * YinzuoBaseService.
	 */
	private static String TAG = YzHome_Market.class.getSimpleName();
	/**
	 * Milliseconds for each of the two moves in playFlyAnimation, which run together, so the whole
	 * flight takes one second per pass.
	 */
	private static int animDuration = 1000;
	/**
	 * Static, so setCartEnabled changes it for every instance at once; addToCart returns before
	 * touching the count or sending anything while it is false.
	 */
	private static boolean cartEnabled = true;
	
	private BaseMessage message;
	/**
	 * Replaced only by a parsed reply with at least one group, so an empty reply keeps the list
	 * already on screen; buildGoodsDialog indexes into it.
	 */
	private MarketInfoList marketInfoList;
	
	private MarketAdapter adapter;
	private ExpandableWrapperAdapter<MarketAdapter> wrapperAdapter;
	
	private PullToRefreshExpandableListView pullList;
	private ExpandableListView listView;
	/**
	 * The reply as stored, still encrypted, or an empty string when nothing has been cached yet.
	 */
	private String cachedData;
	
	/**
	 * Created in onCreate after the first handleResponse call; only the code-1 branch and onCreate
	 * refresh it.
	 */
	private SquareTextView cartBadge;
	
	/**
	 * Passed to every sendRequest in this class, together with the code that handleResponse later
	 * switches on.
	 */
	public Handler handler = new MarketHandler(this);
	
	public static String getLogTag(){
		return TAG;
	}

	private void requestMarket() {
		// Code 0 makes handleResponse parse the reply as a MarketInfoList.
		sendRequest(handler, "shop.util.market", buildMarketParams(), 0);
	}
	
	private void bindList(){
		// A new adapter is built on each successful reply, so bindList replaces whatever the list
		// showed before.
		adapter = new MarketAdapter(this, bitmapLoader, marketInfoList);
		wrapperAdapter = new ExpandableWrapperAdapter<MarketAdapter>(this, adapter);
		wrapperAdapter.setMode(3);
		wrapperAdapter.setListener(new MarketAdapterListener(this)); // Set listener
		
		listView.setAdapter(wrapperAdapter);
		// Expansion needs the adapter set first, because the group count comes from it; every
		// group is opened so all goods show at once.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		listView.setOnGroupClickListener(new MarketGroupClickListener(this));
	}

	private void updateCartBadge() {
		int cartNum = getCartNum();
		
		String numStr;
		// The badge shows at most two digits and a plus sign: a count of 120 shows "99+", a count
		// of 99 shows "99".
		if(cartNum > 99){
			numStr = "99+";
		} else {
			numStr = String.valueOf(cartNum);
		}
		cartBadge.setText(numStr);
	}
	
	private LinkedHashMap<String, String> buildMarketParams() {
		LinkedHashMap<String, String> paramsList = new LinkedHashMap<String, String>();
		try {
			String fields = "{}";
			// If encrypt throws, neither key is put and the caller sends an empty map; the
			// LinkedHashMap keeps clientId ahead of requestMessages.
			String aesCryptStr = aesCrypt.encrypt(fields);
			
			paramsList.put("clientId", app.getClientId());
			paramsList.put("requestMessages", URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paramsList;
	}
	
	public static PullToRefreshExpandableListView getPullList(YzHome_Market actity){
		return actity.pullList;
	}
	
	public static LinkedHashMap buildAddToCartParamsFor(YzHome_Market actity,
			String str) {
		return actity.buildAddCartParams(str);
	}

	private void handleResponse(int responseCode, String responseData) {
		String aESCryptStr = null;
		try {
			// If decryption fails, aESCryptStr stays null; Gson returns null for a null string, so
			// code 0 changes nothing and code 1 takes the error branch.
			aESCryptStr = aesCrypt.decrypt(responseData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "aESCryptStr-------market-->" + aESCryptStr);
		Gson gson = new Gson();
		switch (responseCode) {
		case 0: {
			MarketInfoList parsedList = gson.fromJson(aESCryptStr, MarketInfoList.class);
			// A null or empty result leaves marketInfoList, the cache and the adapter as they
			// were.
			if (parsedList != null && parsedList.getData().size() > 0) {
				marketInfoList = parsedList;
				SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = spref.edit();
				// The encrypted responseData is stored, not the decrypted text, so onCreate can
				// feed it straight back into handleResponse.
				editor.putString("home_market", responseData); // cache market data.
				editor.commit();
				bindList();
			}
		}
			break;
		case 1: {
			// addToCart has already saved the raised count, so on error one is taken off it: a
			// count of 4 becomes 5 on the tap and goes back to 4 here.
			int cartNum = getCartNum();
			message = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (message == null || message.getErrno() != 0) { // The server reports an error: roll back the cart count.
				this.showToast("加入购物车失败：" + (message == null ? "" : message.getError()), 2);
				
				saveCartNum(cartNum - 1);
			} else {
				
				// On success the saved count already includes the new item, so only the badge
				// needs refreshing.
				updateCartBadge();
			}
		}
			break;
		default:
			break;
		}
	}
	
	public static void showGoodsDialog(YzHome_Market actity, int groupPos, int childPos){
		actity.buildGoodsDialog(groupPos, childPos);
	}

	public static void handleResponseFor(YzHome_Market actity,
			int responseCode, String responseData) {
		actity.handleResponse(responseCode, responseData);
	}
	
	private void buildGoodsDialog(int groupPos, final int childPos) {
		// groupPos and childPos must be valid indexes into marketInfoList, whose groups each hold
		// their own goods list.
		final String goodsId = marketInfoList.getData().get(groupPos).getGoods().get(childPos).getGoods_id();
		final String shopId = marketInfoList.getData().get(groupPos).getGoods().get(childPos).getShop_id();
		final String goodsName = marketInfoList.getData().get(groupPos).getGoods().get(childPos).getGoods_name();
		
		LayoutInflater lInflater = LayoutInflater.from(this);
		View baseView = lInflater.inflate(R.layout.yz_view_mark_goods_view, null);  
		MyImageView goodsImg = (MyImageView) baseView.findViewById(R.id.market_goods_img);
		TextView goodsNameTv = (TextView) baseView.findViewById(R.id.market_goods_name);
		TextView goodsPriceTv = (TextView) baseView.findViewById(R.id.market_goods_price);
		TextView proDateTv = (TextView) baseView.findViewById(R.id.market_goods_production);
		TextView baozhiDateTv = (TextView) baseView.findViewById(R.id.market_goods_baozhi);
		
		bitmapLoader.display(goodsImg, marketInfoList.getData().get(groupPos).getGoods().get(childPos).getImage()); // Display the goods picture.
		goodsNameTv.setText(goodsName);
		goodsPriceTv.setText("商城价：￥" + marketInfoList.getData().get(groupPos).getGoods().get(childPos).getPrice());
		
		long productionDate = marketInfoList.getData().get(groupPos).getGoods().get(childPos).getProduction_date();
		// The production row appears only when that date is positive, and the shelf-life row only
		// when both values are positive; a production date of 0 hides both rows even if a shelf
		// life is set.
		if(productionDate > 0){
			proDateTv.setVisibility(View.VISIBLE);
			proDateTv.setText("生产日期：" + CommonUtils.formatDate(productionDate)); // Format the date.
			
			long baozhiDate = marketInfoList.getData().get(groupPos).getGoods().get(childPos).getBaozhi_date();
			if(baozhiDate > 0){
				baozhiDateTv.setVisibility(View.VISIBLE);
				baozhiDateTv.setText("保质期：" + CommonUtils.formatShelfLife(baozhiDate)); // Format the shelf life.
			} else {
				baozhiDateTv.setVisibility(View.GONE);
			}
		} else {
			proDateTv.setVisibility(View.GONE);
			baozhiDateTv.setVisibility(View.GONE);
		}
		
		// The left button hands goodsId, shopId and goodsName to GoodsDetailClickListener; the
		// right one hands goodsId to AddToCartClickListener.
		ConfirmDialog cDialog = new ConfirmDialog(this);
		cDialog.prepare();
		cDialog.setCustomView(baseView);
		cDialog.setLeftButton("查看详情", new GoodsDetailClickListener(this, goodsId, shopId, goodsName));
		cDialog.setRightButton("加入购物车", new AddToCartClickListener(this, goodsId));
		cDialog.show();
	}

	public static void requestMarketFor(YzHome_Market actity) {
		actity.requestMarket();
	}

	public static void setCartEnabled(boolean flag) { // Controls whether goods can be added to the cart.
		cartEnabled = flag;
	}

	private LinkedHashMap<String, String> buildAddCartParams(String goodsId) {
		LinkedHashMap<String, String> paramsList = new LinkedHashMap<String, String>();
		try {
			// The quantity is fixed at "1", which matches the single step addToCart adds to the
			// saved count.
			String fields = "{\"goods_id\":\"" + goodsId + "\",\"number\":\"1\",\"space\":\"\",\"parrent\":\"0\",\"type\":\"\"}";
			Log.d(TAG, "fields---->" + fields);
			String aesCryptStr = aesCrypt.encrypt(fields);
			
			paramsList.put("clientId", app.getClientId());
			paramsList.put("requestMessages", URLEncoder.encode(aesCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paramsList;
	}
	
	public void playFlyAnimation(View view, int flyDistancex, int fluDistancey) {
		// Both moves run together in one set.
		AnimationSet animationSet = new AnimationSet(false);

		TranslateAnimation horizentalAnim = new TranslateAnimation(0, flyDistancex, 0, 0);
		// Horizontal move speeds up.
		horizentalAnim.setInterpolator(new AccelerateInterpolator());
		horizentalAnim.setDuration(animDuration);

		TranslateAnimation verticalAnim = new TranslateAnimation(0, 0, 0, fluDistancey);
		verticalAnim.setInterpolator(new DecelerateInterpolator()); // Vertical move slows down.
		verticalAnim.setDuration(animDuration);

		animationSet.addAnimation(verticalAnim);
		animationSet.addAnimation(horizentalAnim);
		animationSet.setRepeatCount(1);

		view.startAnimation(animationSet);
		
		// The listener is given the moving view so it can react to the progress of that same view.
		animationSet.setAnimationListener(new FlyAnimationListener(this, view)); // Listen to the animation progress.
	}
	
	/**
	 * Add the goods of market into customer's cart.
	 * @param goodsId the id of a certain goods.
	 * @param imagePath the product picture of the certain goods. 
	 * @param x the x coordinate of the market child view.
	 * @param y the y coordinate of the market child view.
	 */
	public void addToCart(String goodsId, String imagePath, int x, int y) {
		//1.Check whether adding to the cart is enabled.
		if(!cartEnabled){
			// Nothing is counted or sent while cartEnabled is false.
			return;
		}
		
		//2.Increase the saved cart num.
		int cartNum = getCartNum();
		// Pre-increment saves the new total, e.g. 3 becomes 4, before the request goes out.
		saveCartNum(++cartNum);
		
		//3.Send server request.
		sendRequest(handler, "shop.cart.goods.add", buildAddCartParams(goodsId), 1);
		
		//4.Get the visible display frame and the screen width.
		Rect frame = new Rect();
		// frame.top is where the visible area starts below the status bar; it turns the screen y
		// into a margin inside the layout.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
		int screenWidth = CommonUtils.getScreenWidth(this);
		
		//5.Add the pic view and set params.
		LayoutInflater viewInflator = LayoutInflater.from(this);
		View moveView = viewInflator.inflate(R.layout.yz_view_market_bag, null);
		CircularImage imageView = (CircularImage)moveView.findViewById(R.id.market_bag);
		
		bitmapLoader.display(imageView, imagePath);
		
		// The flying picture is a 30 dp square.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dpToPx(this, 30), CommonUtils.dpToPx(this, 30));
		
		// With a screen 1080 px wide, x of 100 and a density of 3 (50 dp is 150 px), the picture
		// moves 1080 − 100 − 150 = 830 px to the right.
		int flyDistancex = screenWidth - x - CommonUtils.dpToPx(this, 50);
		// With 90 dp being 270 px and y of 900, the value is −630, so the picture moves up toward
		// the title bar.
		int flyDistancey = CommonUtils.dpToPx(this, 90) - y;
		
		// With the same numbers and frame.top of 75, the picture starts 100 + 51 = 151 px from the
		// left and 900 − 75 − 150 = 675 px from the top.
		params.setMargins(CommonUtils.dpToPx(this, 17) + x, y - frame.top - CommonUtils.dpToPx(this, 50), 0, 0);
		
		// The view is added before the animation starts, because startAnimation acts on a view in
		// the layout.
		getLoginBaseLayout().addView(moveView, params);
				
		//6.Start the flying animation.
		playFlyAnimation(moveView, flyDistancex, flyDistancey);
	}
	
	@Override
	public void onClick(View v) {
		// The left icon closes the screen; the right (cart) icon sets push enabled on app first,
		// then closes it too.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;

		case R.id.title_bar_right:
			app.setPushEnabled(true);
			finish();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before the title calls and findViewById below.
		inflateContent(R.layout.yz_fragment_market);
		
		YinzuoBaseService.registerActivity(this, TAG);
		
		setTitleText("示例商城");
		setLeftIcon(R.drawable.yz_icon_title_back);
		setRightIcon(R.drawable.yz_icon_shop_cart);
		
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		
		SharedPreferences spref = this.getSharedPreferences("yzClientAndroid", Activity.MODE_PRIVATE);
		// An empty default means "no cache", which the length checks below rely on.
		cachedData = spref.getString("home_market", "");
		Log.d(TAG, "str-->" + cachedData);
		
		pullList = (PullToRefreshExpandableListView)findViewById(R.id.market_list);
		listView = pullList.getRefreshableView();
		// wrapperAdapter is still null here, so the list starts empty until bindList runs.
		listView.setAdapter(wrapperAdapter);
		
		// listView must already be set, because a successful parse calls bindList.
		if(cachedData.length() > 0){ // Show cached data first.
			handleResponse(0, cachedData);
		}
		
		// When the cache is empty or app.isExpired() is true, progress is shown and a fresh
		// request is sent.
		if(cachedData.length() > 0 && !app.isExpired()){
			handleResponse(0, cachedData);
		}else {
			showProgress();
			requestMarket();
		}
		
		View tipView = LayoutInflater.from(this).inflate(R.layout.yz_view_market_num_tip, null);
		cartBadge = (SquareTextView) tipView.findViewById(R.id.market_num_tip);
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The count badge sits in the top-right corner of the cart icon's container.
		lParams.gravity = Gravity.RIGHT | Gravity.TOP;
		getRightContainer().addView(tipView, lParams);
		// Shows the saved count as soon as the badge exists, before any add-to-cart reply.
		updateCartBadge();
		
		// Pulling the list down is handled by MarketRefreshListener, which is given this activity.
		pullList.setOnRefreshListener(new MarketRefreshListener(this));
	}
}

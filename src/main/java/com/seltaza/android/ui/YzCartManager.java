/*
 * Runs the shopping cart screen. On each resume it requests the cart list, and handleResponse
 * decrypts every reply and switches on the numeric code passed to sendRequest to do one of four
 * things: show the empty or filled layout, bind the list, refresh the gift or login header, or
 * chain a favorite request into a delete request. Which rows are selected lives in CartAdapter's
 * static checked-state map, keyed by list position. recalculate reads that map to get the total
 * price and unit count. collectSelected copies the checked rows into selectedCartInfo, which the
 * JSON builders and checkout then read, so collectSelected must run before them. Outside listeners
 * stage a quantity edit through the public setters, and the static access methods forward to
 * private steps.
 */
package com.seltaza.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.CartInfoActiveList;
import com.seltaza.android.domain.CartInfoGoods;
import com.seltaza.android.domain.CartInfoList;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CartAdapter;
import unnamed.CartHandler;
import unnamed.CartItemClickListener;
import unnamed.CollectCancelListener;
import unnamed.CollectConfirmListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.QuantityCancelListener;
import unnamed.QuantityConfirmListener;
import unnamed.ToastHelper;

public class YzCartManager extends BaseActivity implements View.OnClickListener {
	private final static String logTag = YzCartManager.class.getSimpleName();
	private CartInfoList cartInfoList; // 获取到的购物车数组List
	private CartInfoList selectedCartInfo; // 选中的购物车
	/**
	 * Holds the rows last gathered by collectSelected, but the quantity-change reply reuses it for
	 * the non-gift rows it writes back into cartInfoList.
	 */
	private List<CartInfoGoods> selectedGoodsList;
	private RelativeLayout noGoodsrl, haveGoodsrl, clearingrl; // 购物车为空、购物车有商品、结算界面
	private Button clearingBtn, noGoodsBtn; // 结算、任逛一逛
	private LinearLayout headerLL; // 购物车活动提醒
	private ImageButton allChooseBtn; // 全选
	private TextView clearingText, headerText; // 购物车总价、购物车活动提醒
	private ListView goodsLV; // 购物车列表
	private CartAdapter cartAdapter; // 购物车适配器
	private View footerView; // ListView的footer
	private BaseMessage baseMessage;
	/**
	 * Counts units, not rows: recalculate adds each checked row's num, so one checked row with num
	 * 3 gives 3.
	 */
	private int checkedCount = 0; // 选中的商品数量
	/**
	 * 0 makes a header tap do nothing, 1 sends the user to login, and 2 opens gift selection with
	 * activeInfoList.
	 */
	private int headerMode = 0; // 购物车活动的类型
	/**
	 * Passed to every sendRequest call, together with the code that tells handleResponse how to
	 * parse the reply.
	 */
	public Handler handler = new CartHandler(this);
	private double totalMoney = 0;
	/**
	 * Starts true, and recalculate resets it after each change by comparing checked units with all
	 * units.
	 */
	private boolean allChecked = true;
	/**
	 * Quantity shown in the edit dialog; the +/- buttons change it, and buildAddParams sends it.
	 */
	private int buyNumber = 0;//修改商品件数
	private int goodsId = 0;
	private int goodsPosition = 0;
	private double lastPrice;//一个商品的钱
	private TextView quantityEdit;
	/**
	 * Last parsed activity list; a header tap in mode 2 hands it to YzCartActiveSelect.
	 */
	private CartInfoActiveList activeInfoList;

	/**
	 * Looks up the layout views and makes this activity the click listener for both title bar
	 * containers and every cart button, so all taps go through onClick.
	 */
	private void initViews() {
		setTitle(R.string.cart_text);
		noGoodsrl = (RelativeLayout) findViewById(R.id.cart_no_goods_ly);
		haveGoodsrl = (RelativeLayout) findViewById(R.id.cart_have_goods_ly);
		clearingrl = (RelativeLayout) findViewById(R.id.cart_clearing_ly);
		clearingBtn = (Button) findViewById(R.id.cart_clearing_btn);
		noGoodsBtn = (Button) findViewById(R.id.cart_no_goods_btn);
		allChooseBtn = (ImageButton) findViewById(R.id.cart_allchoose_btn);
		clearingText = (TextView) findViewById(R.id.cart_clearing_text);
		headerText = (TextView) findViewById(R.id.cart_header_text);
		goodsLV = (ListView) findViewById(R.id.cart_list);
		headerLL = (LinearLayout) findViewById(R.id.cart_header_rl);
		getLeftContainer().setOnClickListener(this);
		getRightContainer().setOnClickListener(this);
		allChooseBtn.setOnClickListener(this);
		clearingBtn.setOnClickListener(this);
		clearingrl.setOnClickListener(this);
		headerLL.setOnClickListener(this);
		noGoodsBtn.setOnClickListener(this);
		// The footer is inflated without a parent and added before any adapter is set on the list.
		footerView = LayoutInflater.from(this).inflate(R.layout.yz_view_cart_footer, null);
		goodsLV.addFooterView(footerView);
	}

	/**
	 * The header is hidden first, and the cart is then reloaded. The header only appears again if
	 * a later list or activity reply calls for a login prompt or gift selection, so a stale prompt
	 * never survives a return to this screen.
	 */
	@Override
	protected void onResume() {
		// 隐藏有关活动类
		headerLL.setVisibility(View.GONE);
		loadCartList();
		super.onResume();
	}

	private void loadCartList() {
		showProgress();
		sendRequest(handler, "shop.cart.list", buildCartListParams(), 0);
	}

	/**
	 * Encrypts an empty JSON object and URL-encodes it as UTF-8. If encryption throws, the trace
	 * is printed and the map comes back without its entries rather than failing.
	 */
	private LinkedHashMap<String, String> buildCartListParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String fields = "{}";
		String aESCryptStr;
		try {
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * collectSelected(true) must run first because buildActiveParams reads selectedCartInfo. Gift
	 * rows are included even when unchecked. Code 3 routes the reply to the activity branch of
	 * handleResponse.
	 */
	private void loadActiveList() {
		collectSelected(true);
		sendRequest(handler, "shop.cart.active.list", buildActiveParams(), 3);
	}

	private LinkedHashMap<String, String> buildActiveParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String fields, aESCryptStr;
		try {
			fields = buildGoodsJson();
			Log.d(logTag, "fields---->" + fields);
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * With nothing checked it only shows a toast. Otherwise it gathers the checked rows, gifts
	 * only if checked, and converts them to B2BCartGoods by a Gson round trip, so fields carry
	 * over only where the JSON names match.
	 */
	private void checkout() {
		if (checkedCount == 0) {
			showToast("请您至少选一个商品!", 2);
		} else {
			collectSelected(false);
			Intent intent = new Intent(this, OrderConfirm.class);
			intent.putExtra("goodsList", new Gson().<ArrayList<com.seltaza.android.domain.B2BCartGoods>>fromJson(new Gson().toJson(selectedGoodsList), new com.google.gson.reflect.TypeToken<ArrayList<com.seltaza.android.domain.B2BCartGoods>>() {}.getType()));
			startActivity(intent);
		}
	}

	/**
	 * A new adapter is built on every list load. recalculate(true) then also triggers the activity
	 * request.
	 */
	private void bindList() {
		cartAdapter = new CartAdapter(this, bitmapLoader, cartInfoList);
		goodsLV.setAdapter(cartAdapter);
		goodsLV.setOnItemClickListener(new CartItemClickListener(this));
		recalculate(true);
	}

	/**
	 * Flips allChecked and writes the new value into the checked map for every position. The
	 * adapter and totals are then refreshed, and the activity list is requested again.
	 */
	private void toggleAllChoose() {
		if (allChecked) {
			allChecked = false;
			allChooseBtn.setImageResource(R.drawable.yz_icon_shopping_allchoose_normal);
		} else {
			allChecked = true;
			allChooseBtn.setImageResource(R.drawable.yz_icon_shopping_allchoose_pressed);
		}
		for (int i = 0; i < cartInfoList.getData().size(); i++) {
			CartAdapter.getCheckedStates().put(i, allChecked);
		}
		refreshAdapter();
		recalculate(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content layout must be inflated before initViews, which looks up views inside it.
		// Swipe-back is turned off for this screen.
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_cartmanager);
		YinzuoBaseService.registerActivity(this, logTag);
		swipeBack.setCanSwipe(false);
		initViews();
	}

	private void refreshAdapter() {
		cartAdapter.notifyDataSetChanged();
	}

	/**
	 * The reply is AES-decrypted first. If decryption fails, the trace is printed and the method
	 * returns without touching any view.
	 */
	private void handleResponse(int apiCode, String result) {
		Log.d(logTag, "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "aESCryptStr--------->" + aESCryptStr);
		if (aESCryptStr == null) {
			return;
		}
		Gson gson = new Gson();
		switch (apiCode) {
		case 0: // 购物车列表
			cartInfoList = gson.fromJson(aESCryptStr, CartInfoList.class);
			if (cartInfoList.getErrno() > 0) {
				showToast(cartInfoList.getError(), 2);
			} else {
				// An empty cart hides both title bar buttons, shows the empty layout, and saves a
				// cart count of 0. Guests also get the login header.
				if (cartInfoList.getData().size() < 1) {
					hideLeftContainer();
					hideRightContainer();
					noGoodsrl.setVisibility(View.VISIBLE);
					haveGoodsrl.setVisibility(View.GONE);
					if (app.isLogin()) {
						headerLL.setVisibility(View.GONE);
					} else {
						headerLL.setVisibility(View.VISIBLE);
						headerText.setText("登录后可同步购物车");
						headerMode = 1;
					}
					saveCartNum(0);
				} else {
					setLeftIcon(R.drawable.yz_icon_title_collect_normal);
					setRightIcon(R.drawable.yz_icon_title_delete_normal);
					noGoodsrl.setVisibility(View.GONE);
					haveGoodsrl.setVisibility(View.VISIBLE);
					bindList();
				}
			}
			break;

		case 1: // 删除商品
			// A successful delete reloads the whole list, which rebinds the adapter and recomputes
			// the totals.
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() != 0) {
				showToast("删除失败:" + baseMessage.getError(), 2);
			} else {
				loadCartList();
			}
			break;

		case 3: // 购物车活动列表
			// Every "/" becomes "|" and every "#" is removed before parsing, so a value "a/b#"
			// would parse as "a|b".
			aESCryptStr = aESCryptStr.replace("/", "|").replace("#", "");
			activeInfoList = gson.fromJson(aESCryptStr, CartInfoActiveList.class);
			if (activeInfoList.getData() == null || activeInfoList.getData().size() < 1) {
				if (app.isLogin()) {
					headerLL.setVisibility(View.GONE);
				} else {
					headerLL.setVisibility(View.VISIBLE);
					headerText.setText("登录后可同步购物车");
					headerMode = 1;
				}
			} else {
				headerLL.setVisibility(View.VISIBLE);
				headerText.setText("请选择赠品");
				headerMode = 2;
			}
			break;

		case 4: // 加入收藏后从购物车删除
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// Reached only after the favorite request from the collect dialog succeeds. It then
			// sends the delete request built from selectedCartInfo, whose reply lands in the code
			// 1 branch.
			if (baseMessage.getErrno() == 0) {
				sendRequest(handler, "shop.cart.goods.drop", getDropParams(), 1);
			} else {
				showToast("收藏失败:" + baseMessage.getError(), 2);
			}
			break;

		case 2: // 修改商品数量
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// On success the row at goodsPosition takes buyNumber and the price the server
			// returned, which becomes 0.0 if it cannot be parsed. Gift rows are then removed from
			// cartInfoList, and recalculate(true) reloads the activity list.
			if (baseMessage.getErrno() == 0) {
				cartInfoList.getData().get(goodsPosition).setNum(buyNumber);
				cartInfoList.getData().get(goodsPosition).setPrice(CommonUtils.parseDouble(baseMessage.getData(), 0.0));
				int size = cartInfoList.getData().size();
				selectedGoodsList = new ArrayList<CartInfoGoods>();
				for (int i = 0; i < size; i++) {
					if (cartInfoList.getData().get(i).getIs_gift()==0){
						selectedGoodsList.add(cartInfoList.getData().get(i));
					}
				}
				cartInfoList.setData(selectedGoodsList);
				cartAdapter.notifyDataSetChanged();
				recalculate(true);
			} else {
				showToast("修改数量失败:" + baseMessage.getError(), 2);
			}
			break;

		default:
			break;
		}
	}

	// 构建删除购物车商品接口json
	private String buildRecIdsJson() {
		// Writes rows with group id 0 by rec_id and grouped rows by group id, each followed by a
		// comma; the replace then removes the comma before each "]". Example: rec 5, rec 6 and
		// group 9 give {"rec_id":[5,6,],"group_id":[9,]}, which becomes
		// {"rec_id":[5,6],"group_id":[9]}. An empty selection keeps "[]".
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		int size = selectedCartInfo.getData().size();
		sb.append("{");
		sb.append("\"").append("rec_id").append("\"").append(":").append("[");
		for (int i = 0; i < size; i++) {
			CartInfoGoods goods = selectedCartInfo.getData().get(i);
			if (goods.getGoods_group_id() == 0) {
				sb.append(goods.getRec_id() + ",");
			}
		}
		sb.append("]");
		sb.append(",").append("\"").append("group_id").append("\"").append(":").append("[");
		for (int i = 0; i < size; i++) {
			CartInfoGoods goods = selectedCartInfo.getData().get(i);
			if (goods.getGoods_group_id() > 0) {
				sb.append(goods.getGoods_group_id() + ",");
			}
		}
		sb.append("]").append("}");
		String json = sb.toString();
		String json2 = json.replace(",]", "]");
		return json2;
	}

	// 构建活动接口json
	private String buildGoodsJson() {
		// Same layout as buildRecIdsJson, but each entry is an object whose values are written as
		// quoted strings without escaping. Example: rec 5 with num 2 gives
		// {"goods":[{"rec_id":"5","goods_sn":"…","num":"2"}],"group":[]}.
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		int size = selectedCartInfo.getData().size();
		sb.append("{");
		sb.append("\"").append("goods").append("\"").append(":").append("[");
		for (int i = 0; i < size; i++) {
			CartInfoGoods goods = selectedCartInfo.getData().get(i);
			if (goods.getGoods_group_id() == 0) {
				sb.append("{");
				sb.append("\"").append("rec_id").append("\"").append(":").append("\"").append(goods.getRec_id())
						.append("\",");
				sb.append("\"").append("goods_sn").append("\"").append(":").append("\"").append(goods.getGoods_sn())
						.append("\",");
				sb.append("\"").append("num").append("\"").append(":").append("\"").append(goods.getNum()).append("\"");
				sb.append("},");
			}
		}
		sb.append("]");
		sb.append(",").append("\"").append("group").append("\"").append(":").append("[");
		for (int i = 0; i < size; i++) {
			CartInfoGoods goods = selectedCartInfo.getData().get(i);
			if (goods.getGoods_group_id() > 0) {
				sb.append("{");
				sb.append("\"").append("goods_group_id").append("\"").append(":").append("\"")
						.append(goods.getGoods_group_id()).append("\",");
				sb.append("\"").append("num").append("\"").append(":").append("\"").append(goods.getNum()).append("\"");
				sb.append("},");
			}
		}
		sb.append("]").append("}");
		String json = sb.toString();
		String json2 = json.replace(",]", "]");
		return json2;
	}

	private LinkedHashMap<String, String> buildAddParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String fields, aESCryptStr;
		try {
			// goodsId and buyNumber come from the public setters and the dialog. The "inc" type
			// and the parrent 0 are sent as they stand.
			fields = "{\"goods_id\":\"" + goodsId + "\",\"number\":\"" + buyNumber + "\",\"space\":"
					+ "\"\",\"parrent\":\"0\",\"type\":\"inc\"}";
			Log.d(logTag, "fields---->" + fields);
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Code 2 routes the reply to the quantity-update branch, which changes the row at
	 * goodsPosition.
	 */
	private void addGoodsToCart() {
		showProgress();
		sendRequest(handler, "shop.cart.goods.add", buildAddParams(), 2);
	}

	/**
	 * Joins the goods ids of non-gift selected rows and removes the last comma. Example: ids 12
	 * and 15 plus one gift give "12,15"; a selection with only gifts gives "", which onClick
	 * rejects.
	 */
	private String collectNonGiftGoodsIds() {
		String goodsId = "";
		int size = selectedCartInfo.getData().size();
		for (int i = 0; i < size; i++) {
			goodsId = selectedCartInfo.getData().get(i).getIs_gift() == 0 ? 
				goodsId + selectedCartInfo.getData().get(i).getGoods_id() + ",":goodsId;
		}
		if (goodsId.length() > 0) {
			goodsId = goodsId.substring(0, goodsId.length() - 1);
		}
		return goodsId;
	}

	private LinkedHashMap<String, String> getDropParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String fields, aESCryptStr;
		try {
			fields = buildRecIdsJson();
			Log.d(logTag, "fields--->" + fields);
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The activity request is sent first, when asked for. Each position in the list must have an
	 * entry in the checked map, because get(i) is unboxed directly.
	 */
	private void recalculate(boolean isGetActive) {
		if (isGetActive) {
			loadActiveList();
		}
		totalMoney = 0;
		checkedCount = 0;
		// Example: checked rows at price 9.5 with num 2 and at price 3 with num 1 give
		// checkedCount 3 and totalMoney 22.0.
		for (int i = 0; i < cartInfoList.getData().size(); i++) {
			if (CartAdapter.getCheckedStates().get(i)) {
				checkedCount = checkedCount + cartInfoList.getData().get(i).getNum();
				totalMoney = totalMoney + cartInfoList.getData().get(i).getPrice() * cartInfoList.getData().get(i).getNum();
			}
		}
		// The all-choose icon is set by comparing units, so it shows pressed only when the checked
		// units equal every unit in the cart.
		int allSize = 0;
		for (int i = 0; i < cartInfoList.getData().size(); i++) {
			allSize = allSize + cartInfoList.getData().get(i).getNum();
		}

		if (checkedCount == allSize) {
			allChecked = true;
			allChooseBtn.setImageResource(R.drawable.yz_icon_shopping_allchoose_pressed);
		} else {
			allChecked = false;
			allChooseBtn.setImageResource(R.drawable.yz_icon_shopping_allchoose_normal);
		}

		// With at least two decimals, 22.0 formats as "22.00" and 3.456 as "3.46", with no
		// grouping separators.
		DecimalFormat decimalFormat = new DecimalFormat("#######.##");
		decimalFormat.setMinimumFractionDigits(2);
		String totalMoneyStr = decimalFormat.format(totalMoney);
		String shopText = String.format(getResources().getString(R.string.cart_total_text), totalMoneyStr);
		Log.d(logTag, "shopText------>" + shopText);
		clearingText.setText(shopText);
		String clearingBtnStr = String.format(getResources().getString(R.string.cart_clearing_text), checkedCount);
		clearingBtn.setText(clearingBtnStr);
		// With nothing checked the checkout button is disabled and both title buttons are hidden,
		// so favorite and delete cannot act on an empty selection.
		if (checkedCount == 0) {
			clearingBtn.setEnabled(false);
			hideLeftContainer();
			hideRightContainer();
		} else {
			clearingBtn.setEnabled(true);
			setLeftIcon(R.drawable.yz_icon_title_collect_normal);
			setRightIcon(R.drawable.yz_icon_title_delete_normal);
		}
		// The saved cart number is the checked unit count, not the full cart size.
		saveCartNum(checkedCount);
	}

	/**
	 * 收集选中的商品，includeGift为true时同时包含赠品
	 */
	private void collectSelected(boolean includeGift) {
		// Fresh lists are built on each call, so a list handed out earlier is not changed by a
		// later call.
		selectedCartInfo = new CartInfoList();
		selectedGoodsList = new ArrayList<CartInfoGoods>();
		for (int i = 0; i < cartInfoList.getData().size(); i++) {
			if (includeGift){
				if (CartAdapter.getCheckedStates().get(i) || cartInfoList.getData().get(i).getIs_gift() > 0){//有可能购物车里已经有了赠品，不能当作没有赠品
					selectedGoodsList.add(cartInfoList.getData().get(i));
				}
			} else {
				if (CartAdapter.getCheckedStates().get(i)) {
					selectedGoodsList.add(cartInfoList.getData().get(i));
				}
			}
		}
		selectedCartInfo.setData(selectedGoodsList);
	}

	/**
	 * 加收藏
	 * 
	 */
	private void showCollectDialog(final String goodsId) {
		// goodsId is the comma-joined id string from collectNonGiftGoodsIds. The confirm listener
		// receives it for the favorite request.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("加入收藏");
		dialog.setMessageText("确认将商品加入收藏吗？");
		dialog.setPositiveButton(R.string.yes, new CollectConfirmListener(this, goodsId));
		dialog.setNegativeButton(R.string.no, new CollectCancelListener(this));
		dialog.show();
	}

	private LinkedHashMap<String, String> buildFavoriteParams(String goodsId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String fields, aESCryptStr;
		try {
			// Only the type and goods ids are sent; the ids string is put into the JSON as it is.
			fields = "{\"type\":\"2\",\"goods_id\":\"" + goodsId + "\"}";
			Log.d(logTag, "fields:" + fields);
			aESCryptStr = aesCrypt.encrypt(fields);
			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;

	}

	/**
	 * 修改购买数量
	 */
	public void showQuantityDialog() {
		// buyNumber should be staged through setBuyNumber before this is called. The dialog's +/-
		// buttons use this activity as listener, so their taps are handled by the first two cases
		// of onClick.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.yz_view_addtocart, null);
		quantityEdit = (TextView) view.findViewById(R.id.addtocart_edit);
		refreshQuantityText();
		ImageButton subtractionBtn = (ImageButton) view.findViewById(R.id.addtocart_sub);
		ImageButton addBtn = (ImageButton) view.findViewById(R.id.addtocart_add);
		subtractionBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		quantityEdit.setText(buyNumber + "");
		android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("修改购买数量");
		dialog.setCustomView(view);
		dialog.setPositiveButton(R.string.yes, new QuantityConfirmListener(this));
		dialog.setNegativeButton(R.string.no, new QuantityCancelListener(this));
		dialog.show();
	}
	
	private void refreshQuantityText(){
		quantityEdit.setText(buyNumber + "");
	}

	/**
	 * The public setters let listeners outside this class stage the row being edited before
	 * showQuantityDialog or addGoodsToCart reads these fields.
	 */
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public void setBuyNumber(int buyNumber) {
		this.buyNumber = buyNumber;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsPosition(int goodsPosition) {
		this.goodsPosition = goodsPosition;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Decrementing stops at 1, so a quantity of 1 stays 1. Incrementing has no upper limit
		// here.
		case R.id.addtocart_sub:
			if(buyNumber>1){
				buyNumber--;
			}
			refreshQuantityText();
			break;

		case R.id.addtocart_add:
			buyNumber++;
			refreshQuantityText();
			break;

		// Favoriting requires login. Only non-gift checked rows count; if there are none, a toast
		// is shown instead of the dialog.
		case R.id.title_bar_left:
			if (app.isLogin()) {
				collectSelected(false);
				String f = collectNonGiftGoodsIds();
				Log.d(logTag, "goodsId-->" + f);
				if (f.length() < 1) {
					showToast("只能收藏商品。", 2);
				} else {
					showCollectDialog(f);
				}
			} else {
				ToastHelper.show(this, "请先登录示例商城", 1000, 0);
				startActivity(new Intent(this, LoginYinzuo.class));
			}
			break;

		// The delete is confirmed through a dialog, and its positive listener starts the removal.
		case R.id.title_bar_right:
			final ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitleText("删除商品");
			dialog.setMessageText("确认删除您选中的商品吗？");
			dialog.setPositiveButton(R.string.yes, new DeleteConfirmListener(this));
			dialog.setNegativeButton(R.string.no, new DeleteCancelListener(this));
			dialog.show();
			break;

		case R.id.cart_no_goods_btn:
			YzTabMain.selectHomeTab();
			break;

		case R.id.cart_clearing_btn:
			if (app.isLogin()) {
				checkout();
			} else {
				showToast("请先登录", 0);
				startActivity(new Intent(this, LoginYinzuo.class));
			}
			break;

		// In header mode 0 a tap does nothing.
		case R.id.cart_header_rl:
			if (headerMode == 1) {
				startActivity(new Intent(this, LoginYinzuo.class));
			} else if (headerMode == 2) {
				Intent intent = new Intent(this, YzCartActiveSelect.class);
				intent.putExtra("activeInfo", activeInfoList);
				startActivity(intent);
			}
			break;

		case R.id.cart_allchoose_btn:
			toggleAllChoose();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. It closes the right dialog when isDialogRightShown() is true, and
		// otherwise switches to the home tab instead of finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDialogRightShown()) {
				setDialogRightShown(false);
			} else {
				YzTabMain.selectHomeTab();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public static String getLogTag() {
		return logTag;
	}

	/**
	 * The static methods below let code outside this class reach private members: each one calls
	 * the named method or reads the named field on the given instance. The two map getters return
	 * raw LinkedHashMap.
	 */
	public static LinkedHashMap accessFavoriteParams(YzCartManager manager, String goodsId) {
		return manager.buildFavoriteParams(goodsId);
	}

	public static void accessShowProgress(YzCartManager manager) {
		manager.showProgress();
	}

	public static void accessHandleResponse(YzCartManager manager, int apiCode, String result) {
		manager.handleResponse(apiCode, result);
	}

	public static void accessCollectSelected(YzCartManager manager, boolean includeGift) {
		manager.collectSelected(includeGift);
	}

	public static LinkedHashMap accessDropParams(YzCartManager manager) {
		return manager.getDropParams();
	}

	public static void accessRecalculate(YzCartManager manager, boolean isGetActive) {
		manager.recalculate(isGetActive);
	}

	public static CartInfoList accessCartInfoList(YzCartManager manager) {
		return manager.cartInfoList;
	}

	public static void accessAddGoodsToCart(YzCartManager manager) {
		manager.addGoodsToCart();
	}
}

/*
 * A shopping-cart screen that loads the cart from a server, lets the user select, resize, delete
 * and clear goods, pick a promotion or claim gifts, and start checkout. Every server call goes
 * through sendRequest with the shared handler and one of the REQ_* codes. Each call's parameters
 * hold the client id plus a URL-encoded, aesCrypt-encrypted JSON string. handleResponse decrypts a
 * reply, parses it with Gson and branches on the request code, and most changes end by calling
 * loadCart again. refreshCount decides whether a cart reply rebuilds the list adapter or only
 * updates totals, badge and buttons.
 */
package com.seltaza.android.b2b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.YzTabMain;
import com.seltaza.android.domain.B2BCartActive;
import com.seltaza.android.domain.B2BCartEditActive;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.domain.B2BCartShop;
import com.seltaza.android.domain.B2BCartWc;
import com.seltaza.android.domain.BaseErrorMessage;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.GiftActive;
import com.seltaza.android.domain.GiftGood;
import com.seltaza.android.domain.GiftWc;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.ui.OrderConfirm;
import com.seltaza.android.widget.DelSlideExpandableListView;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AesCrypt;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.ActiveAdapter;
import unnamed.CartAdapter;
import unnamed.GiftAdapter;
import unnamed.CartHandler;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteCancelListener;
import unnamed.GiftChildClickListener;
import unnamed.CartGroupClickListener;
import unnamed.CartChildClickListener;
import unnamed.AllChooseChangeListener;

/**
 * One onClick serves the views wired in initViews plus the buttons inside the promotion selector
 * and the gift panel, and it branches on the view id.
 */
public class B2BCartActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = B2BCartActivity.class.getSimpleName();
	private RelativeLayout noGoodsLayout;
	private RelativeLayout haveGoodsLayout;
	private RelativeLayout clearingLayout;
	private RelativeLayout tipsLayout;
	private TextView clearingText;
	private Button clearingButton;
	private Button noGoodsButton;
	/**
	 * The REQ_* values are the codes passed to sendRequest and matched by the switch in
	 * handleResponse, so each one must stay distinct.
	 */
	private final int REQ_ADD = 3; // 选择商品活动
	private final int REQ_SETNU = 2; // 改变商品数量
	private final int REQ_SELECT = 5; // 选中购物车商品
	private final int REQ_CLEAR = 6; // 清空购物车
	private final int REQ_CART = 0; // 获取购物车数据
	private final int REQ_DELETE = 1; // 删除商品
	private final int REQ_COLLECT = 4; // 收藏商品
	private final int REQ_CHECKOUT = 9; // 结算
	private final int REQ_GIFT_LIST = 7; // 赠品列表
	private final int REQ_GIFT_ADD = 8; // 赠品选择
	private BaseMessage baseMessage;
	private BaseErrorMessage errorMessage;
	/**
	 * Set to 1 only when a logged-out user gets an empty cart back; after that, a tap on the
	 * header opens the login screen.
	 */
	int needLogin = 0;
	private LinearLayout headerLayout;
	private TextView headerText;
	private DelSlideExpandableListView cartList;
	private CheckBox allChooseBox;
	private ArrayList<B2BCartGoods> cartGoods;
	/**
	 * Zero until setupCartList first attaches the select-all listener; setupCartList checks it to
	 * attach that listener once and to re-attach it after a programmatic uncheck.
	 */
	int listenerAdded = 0;
	/**
	 * While this is zero, the next successful cart reply rebuilds the list through setupCartList
	 * and then raises it. onResume and most change replies reset it to 0 first, but a selection
	 * reply does not, so it reloads totals without a new adapter.
	 */
	int refreshCount = 0;
	/**
	 * Sum of num over goods whose checked flag is 1, recounted from zero on each successful cart
	 * reply.
	 */
	int selectedCount = 0;
	private View footerView;
	private Button cleanButton;

	/**
	 * Promotion options and cart record shown by showActivitySelector, kept so the selector's
	 * confirm button can build its request.
	 */
	private ArrayList<B2BCartEditActive> editActives;
	private String recId;

	public View giftView;
	private GiftAdapter giftAdapter;
	/**
	 * Shop of the gift list last requested; the gift confirm request sends it back.
	 */
	private String shopId;
	private B2BCartWc cartWc;
	/**
	 * Built at field initialisation with this activity, so it exists before onCreate issues any
	 * request.
	 */
	public Handler handler = new CartHandler(this);
	private CartAdapter cartAdapter;
	public View countEditView;
	public TextView countEditText;
	public Button remarksButton;
	private Context context;

	/**
	 * These static accessors expose private fields and the private response method to code outside
	 * the class, taking the activity as an argument.
	 */
	public static CheckBox getAllChooseBox(B2BCartActivity a) {
		return a.allChooseBox;
	}

	public static Context getContext(B2BCartActivity a) {
		return a.context;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static GiftAdapter getGiftAdapter(B2BCartActivity a) {
		return a.giftAdapter;
	}

	public static BaseApplication getApp(B2BCartActivity a) {
		return a.app;
	}

	public static AesCrypt getHelper(B2BCartActivity a) {
		return a.aesCrypt;
	}

	public static CartAdapter getCartAdapter(B2BCartActivity a) {
		return a.cartAdapter;
	}

	/**
	 * Only shows the progress indicator; it does not fetch the cart.
	 */
	public static void refreshCart(B2BCartActivity a) {
		a.showProgress();
	}

	public static void setRefreshCount(B2BCartActivity a, int i) {
		a.refreshCount = i;
	}

	public static void setListenerAdded(B2BCartActivity a, int i) {
		a.listenerAdded = i;
	}

	/**
	 * Forwards a request code and raw encrypted reply to the private dispatcher below.
	 */
	public static void handleResponse(B2BCartActivity a, int i, String res) {
		a.handleResponse(i, res);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.yz_activity_b2b_cartmanager);
		// context is set before initViews because later dialogs and adapters are built from it.
		context = this;

		YinzuoBaseService.registerActivity(this, TAG);

		// Swiping back is turned off here, and the promotion selector turns it off again each time
		// it closes.
		swipeBack.setCanSwipe(false);

		initViews();

		// The login header starts hidden; a cart reply shows it only for an empty cart of a
		// logged-out user.
		headerLayout.setVisibility(LinearLayout.GONE);
	}

	private void initViews() {

		setTitle(R.string.cart_text);
		noGoodsLayout = (RelativeLayout) findViewById(R.id.cart_no_goods_ly);
		haveGoodsLayout = (RelativeLayout) findViewById(R.id.cart_have_goods_ly);
		clearingLayout = (RelativeLayout) findViewById(R.id.cart_clearing_ly);
		clearingButton = (Button) findViewById(R.id.cart_clearing_btn);
		noGoodsButton = (Button) findViewById(R.id.cart_no_goods_btn);
		clearingText = (TextView) findViewById(R.id.cart_clearing_text);
		headerText = (TextView) findViewById(R.id.cart_header_text);
		cartList = (DelSlideExpandableListView) findViewById(R.id.cart_list);
		tipsLayout = (RelativeLayout) findViewById(R.id.show_tips_rl);
		allChooseBox = (CheckBox) findViewById(R.id.cart_allchoose_cb);
		headerLayout = (LinearLayout) findViewById(R.id.cart_header_rl);
		// These views are inflated with no parent and kept detached; giftView becomes the
		// right-dialog content when a gift list arrives.
		giftView = LayoutInflater.from(this).inflate(R.layout.lqzp_view, null);
		countEditView = LayoutInflater.from(this).inflate(R.layout.count_edit_view, null);
		countEditText = (TextView) countEditView.findViewById(R.id.spsl_et);
		remarksButton = (Button) countEditView.findViewById(R.id.remarks_btn);
		clearingButton.setOnClickListener(this);
		clearingLayout.setOnClickListener(this);
		headerLayout.setOnClickListener(this);
		noGoodsButton.setOnClickListener(this);

		// The footer holds the clean button; its visibility is set per cart reply from the count
		// of goods whose area_status is not "1".
		footerView = LayoutInflater.from(this).inflate(R.layout.cart_footer, null);
		cleanButton = (Button) footerView.findViewById(R.id.cart_clean_bt);
		cleanButton.setOnClickListener(this);
		cartList.addFooterView(footerView);
	}

	private void loadCart() {
		showProgress();
		// REQ_CART sends an empty encrypted object, so the reply describes the whole cart.
		sendRequest(handler, "shop.cart.list", buildCartParams(), REQ_CART);
	}

	private void checkout() {

		// The server total is parsed as a double; a total of 0 or below blocks checkout with a
		// toast.
		if (Double.valueOf(cartWc.getData().getTotal()) <= 0) {
			showToast("请您至少选一个商品!", 2);
		} else {
			showProgress();
			// cartGoods collects every goods item of every shop and promotion, checked or not.
			// buildGoodsJson reads it, and the checkout reply hands it to OrderConfirm.
			cartGoods = new ArrayList<B2BCartGoods>();
			for (int i = 0; i < cartWc.getData().getShop().size(); i++) {
				for (int j = 0; j < cartWc.getData().getShop().get(i).getActives().size(); j++) {
					cartGoods.addAll(cartWc.getData().getShop().get(i).getActives().get(j).getGoods());
				}
			}
			sendRequest(handler, "shop.cart.zhcheckout", buildCheckoutParams(), REQ_CHECKOUT);
		}

	}

	/**
	 * Needs cartWc from a successful cart reply; it is called from handleResponse only when the
	 * shop list is non-empty.
	 */
	private void setupCartList() {
		showProgress();
		cartAdapter = new CartAdapter(this);
		cartAdapter.setData(cartWc.getData().getShop(), imageLoader);
		// 设置适配器
		cartList.setAdapter((android.widget.ExpandableListAdapter) cartAdapter);
		// 去掉默认带的箭头
		cartList.setGroupIndicator(null);
		// 遍历所有group,将所有项设置成默认展开
		int groupCount = cartAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			cartList.expandGroup(i);
		}
		cartAdapter.notifyDataSetChanged();
		cartList.setOnGroupClickListener(new CartGroupClickListener(this));
		cartList.setOnChildClickListener(new CartChildClickListener(this));

		// 所有商品都已选中时勾选全选框
		int error = 1;
		for (B2BCartShop shop : cartWc.getData().getShop()) {
			for (B2BCartActive active : shop.getActives()) {
				for (B2BCartGoods good : active.getGoods()) {
					if (good.getChecked() != 1) {
						error = 0;
					}
				}
			}
		}

		if (error != 0) {
			allChooseBox.setChecked(true);
		} else {
			// The listener is taken off before unchecking so this programmatic change does not
			// reach AllChooseChangeListener. It is put back only if it was attached earlier.
			allChooseBox.setOnCheckedChangeListener(null);
			allChooseBox.setChecked(false);
			if (listenerAdded != 0) {
				allChooseBox.setOnCheckedChangeListener(new AllChooseChangeListener(this));
			}
		}

		// On the first call the listener is attached after the box state is set, so that initial
		// setChecked is not reported to it.
		if (listenerAdded == 0) {
			listenerAdded++;
			allChooseBox.setOnCheckedChangeListener(new AllChooseChangeListener(this));
		}

		hideLoading();
	}

	/**
	 * If encryption or encoding throws, the trace is printed and the map is returned with whatever
	 * entries were already put, possibly none.
	 */
	private LinkedHashMap<String, String> buildCartParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{}";

			String aESCryptStr = aesCrypt.encrypt(fields);

			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

		} catch (Exception e) {

			e.printStackTrace();
		}

		return params;
	}

	private LinkedHashMap<String, String> buildCheckoutParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			// The body is the goods list built from cartGoods, so checkout must fill cartGoods
			// before calling this.
			String fields = buildGoodsJson();

			android.util.Log.d(TAG, "fields---->" + fields);
			String aESCryptStr = aesCrypt.encrypt(fields);

			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

		} catch (Exception e) {

			e.printStackTrace();
		}

		return params;
	}

	/**
	 * JSON is assembled by hand. A goods item with goods_group_id 0 sends rec_id, goods_sn and
	 * num; any other sends goods_group_id and num; every value is written as a quoted string.
	 */
	private String buildGoodsJson() {

		StringBuffer response = new StringBuffer();

		StringBuffer post = new StringBuffer();

		int len = cartGoods.size();

		post.append("{");

		post.append("\"");
		post.append("goods");
		post.append("\"");
		post.append(":");

		post.append("[");

		for (int i = 0; i < len; i++) {
			B2BCartGoods item = cartGoods.get(i);
			if (item.getGoods_group_id() == 0) {
				post.append("{");

				post.append("\"");
				post.append("rec_id");
				post.append("\"");
				post.append(":");

				post.append("\"");
				post.append(item.getRec_id());
				post.append("\",");

				post.append("\"");
				post.append("goods_sn");
				post.append("\"");
				post.append(":");

				post.append("\"");
				post.append(item.getGoods_sn());
				post.append("\",");

				post.append("\"");
				post.append("num");
				post.append("\"");
				post.append(":");

				post.append("\"");
				post.append(item.getNum());
				post.append("\"");

				post.append("},");
			} else {
				post.append("{");

				post.append("\"");
				post.append("goods_group_id");
				post.append("\"");
				post.append(":");

				post.append("\"");
				post.append(item.getGoods_group_id());
				post.append("\",");

				post.append("\"");
				post.append("num");
				post.append("\"");
				post.append(":");

				post.append("\"");
				post.append(item.getNum());
				post.append("\"");

				post.append("},");
			}

		}

		post.append("]");

		post.append("}");

		// Each item ends with "},", so the last comma is removed by replacing ",]". Example: two
		// items give {"goods":[{..},{..}]}, and an empty list gives {"goods":[]}.
		String fields = post.toString().replace(",]", "]");

		return fields;

	}

	/**
	 * If decryption throws, the method returns before any parsing or UI change.
	 */
	private void handleResponse(int what, String res) {
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(res);
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		android.util.Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		StringBuilder result = new StringBuilder(aESCryptStr);
		String save_path = getFilesDir().getAbsolutePath() + File.separator + "zz/cart.txt";
		CommonUtils.saveToFile(save_path, result);

		Gson gson = new Gson();

		switch (what) {

		case REQ_CART:
			// errno above 0 means a server error, shown as a toast, and the screen is left as it
			// was.
			cartWc = gson.fromJson(aESCryptStr, B2BCartWc.class);
			if (cartWc.getErrno() > 0) {
				showToast(cartWc.getError(), 2);
			} else {

				ArrayList<B2BCartShop> shopList = cartWc.getData().getShop();

				hideLeftContainer();
				hideRightContainer();

				if (shopList != null && shopList.size() != 0) {
					headerLayout.setVisibility(LinearLayout.GONE);
					noGoodsLayout.setVisibility(RelativeLayout.GONE);
					haveGoodsLayout.setVisibility(RelativeLayout.VISIBLE);

					String total = cartWc.getData().getTotal();

					// "#.00" prints 0.5 as ".50", so a "0" is put in front to get "0.50"; 12.3
					// becomes "12.30".
					double value = Double.parseDouble(total);
					DecimalFormat decimalFormat = new DecimalFormat("#.00");
					String myString = decimalFormat.format(value);
					if (myString.startsWith(".")) {
						myString = "0" + myString;
					}
					clearingText.setText("总价：￥" + myString);

					int number = 0;

					int disable = 0;

					selectedCount = 0;

					for (int i = 0; i < cartWc.getData().getShop().size(); i++) {
						B2BCartShop shop = cartWc.getData().getShop().get(i);

						for (int j = 0; j < shop.getActives().size(); j++) {
							B2BCartActive active = shop.getActives().get(j);
							for (int k = 0; k < active.getGoods().size(); k++) {
								B2BCartGoods good = active.getGoods().get(k);
								// number counts units across all goods, not distinct lines, and
								// feeds the badge. disable counts goods whose area_status is not
								// "1".
								number = number + good.getNum();

								if (!good.getArea_status().equals("1")) {
									disable++;
								}
								
								if(good.getChecked()==1){
									selectedCount = selectedCount + good.getNum();
								}
							}

						}

					}

					// 根据商品数量设置角标
					saveCartNum(number);

					if (disable == 0) {
						cleanButton.setVisibility(View.GONE);
					} else {
						cleanButton.setVisibility(View.VISIBLE);
					}

					// With refreshCount above 0, only the total, badge and clean button change,
					// and the existing adapter stays in place.
					if (refreshCount == 0) {
						setupCartList();
						refreshCount++;
					}

				} else {
					// An empty or null shop list shows the empty layout and sets the badge to 0.
					// It also offers login to a logged-out user.
					noGoodsLayout.setVisibility(RelativeLayout.VISIBLE);
					haveGoodsLayout.setVisibility(RelativeLayout.GONE);
					if (app.isLogin()) {
						headerLayout.setVisibility(LinearLayout.GONE);
					} else {
						headerLayout.setVisibility(LinearLayout.VISIBLE);
						headerText.setText("登录后可同步购物车");
						needLogin = 1;
					}

					saveCartNum(0);
				}
			}
			break;
		// A successful delete resets refreshCount so the reload rebuilds the list without the
		// removed item.
		case REQ_DELETE:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				refreshCount = 0;
				loadCart();
			} else {
				showToast("删除失败:" + baseMessage.getError(), 2);
			}
			break;
		// The cart is reloaded after both success and failure, so the shown quantities always come
		// back from the server.
		case REQ_SETNU:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				refreshCount = 0;
				loadCart();
			} else {
				showToast("修改数量失败:" + baseMessage.getError(), 2);
				refreshCount = 0;
				loadCart();
			}
			break;
		case REQ_ADD:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				showToast("操作成功", 2);
				refreshCount = 0;
				loadCart();
			} else {
				showToast("操作失败:" + baseMessage.getError(), 2);
			}
			break;
		case REQ_COLLECT:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				// On success the toast shows the server's error field, which here carries the
				// message text.
				showToast(baseMessage.getError(), 2);
			} else {
				showToast("收藏失败:" + baseMessage.getError(), 2);
			}
			break;
		case REQ_SELECT:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			// refreshCount is not reset here, so the reload keeps the current adapter and updates
			// only totals and badge.
			if (baseMessage.getErrno() == 0) {
				loadCart();
			} else {
				showToast("选中失败:" + baseMessage.getError(), 2);
			}
			break;
		case REQ_CLEAR:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				showToast("操作成功", 2);
				refreshCount = 0;
				loadCart();				
			} else {
				showToast("操作失败:" + baseMessage.getError(), 2);
			}

			break;
		// Errors can come at two levels, errno and data.info.err. The gift panel is built only
		// when both are 0.
		case REQ_GIFT_LIST:
			try {
				GiftWc giftWc = gson.fromJson(aESCryptStr, GiftWc.class);
				if (giftWc.getErrno() > 0) {
					showToast(giftWc.getError(), 2);
				} else {
					if (giftWc.getData().getInfo().getErr() == 0) {
						giftAdapter = new GiftAdapter(context);
						setDialogRightView(giftView);
						setDialogRightTitle("领取赠品");
						setDialogRightShown(true, false);
						ExpandableListView giftList = (ExpandableListView) giftView.findViewById(R.id.lqzp_lv);
						Button ok_btn = (Button) giftView.findViewById(R.id.gift_ok_btn);
						giftAdapter.setData(giftWc.getData().getActives(), imageLoader);
						// 设置适配器
						giftList.setAdapter(giftAdapter);
						// 去掉默认带的箭头
						giftList.setGroupIndicator(null);
						// 遍历所有group,将所有项设置成默认展开
						int groupCount = giftAdapter.getGroupCount();
						for (int i = 0; i < groupCount; i++) {
							giftList.expandGroup(i);
						}
						giftAdapter.notifyDataSetChanged();

						ok_btn.setOnClickListener(this);

						giftList.setOnChildClickListener(new GiftChildClickListener(this));

					} else {
						showToast(giftWc.getData().getInfo().getErrstr(), 2);
					}

				}

			} catch (Exception e) {
				baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
				showToast(baseMessage.getError(), 2);
			}
			break;
		case REQ_GIFT_ADD:
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno() == 0) {
				showToast("操作成功", 2);
				refreshCount = 0;
				// After a successful claim the gift panel is closed and the keyboard hidden before
				// reloading.
				setDialogRightShown(false, false);
				hideSoftInput();
				loadCart();
			} else {
				showToast("操作失败:" + baseMessage.getError(), 2);
			}
			break;

		case REQ_CHECKOUT:
			errorMessage = gson.fromJson(aESCryptStr, BaseErrorMessage.class);
			if (errorMessage.getErrno() == 0) {
				// Checkout passes only when errno is 0, and the order screen gets the goods list
				// gathered in checkout.
				Intent intent = new Intent(context, OrderConfirm.class);
				intent.putExtra("goodsList", cartGoods);
				startActivity(intent);
			} else {
				showToast(errorMessage.getError(), 2);
			}
			break;
		}
	}

	/**
	 * Sets a cart record's quantity with type "inc"; quantity is put into the JSON as given, as a
	 * quoted string.
	 */
	private LinkedHashMap<String, String> buildIncParams(String goodsId, String recId, String quantity) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"goods_id\":\"" + goodsId + "\",\"rec_id\":\"" + recId + "\",\"number\":\"" + quantity + "\",\"type\":\"inc\"}";
			android.util.Log.d(TAG, "fields---->" + fields);
			String aESCryptStr = aesCrypt.encrypt(fields);

			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

		} catch (Exception e) {

			e.printStackTrace();
		}
		return params;
	}

	/**
	 * check carries the new selection flag of one cart record, written as a quoted number.
	 */
	private LinkedHashMap<String, String> buildCheckParams(String recId, int check) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"rec_id\":\"" + recId + "\",\"check\":\"" + check + "\"}";
			android.util.Log.d(TAG, "fields---->" + fields);
			String aESCryptStr = aesCrypt.encrypt(fields);

			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

		} catch (Exception e) {

			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The shop id is stored before the request so the gift confirm button can send it with the
	 * chosen gifts.
	 */
	public void loadGiftList(String shopId, String actId) {
		this.shopId = shopId;
		showProgress();

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"shop_id\":\"" + shopId + "\",\"act_id\":\"" + actId + "\"}";
			android.util.Log.d(TAG, "fields---->" + fields);
			String aESCryptStr = aesCrypt.encrypt(fields);

			params.put("clientId", app.getClientId());
			params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

		} catch (Exception e) {

			e.printStackTrace();
		}

		sendRequest(handler, "shop.cart.gift.list", params, REQ_GIFT_LIST);
	}

	public void updateNumber(String goodsId, String recId, String quantity) {
		showProgress();
		sendRequest(handler, "shop.cart.setnu", buildIncParams(goodsId, recId, quantity), REQ_SETNU);
	}

	/**
	 * With no promotions it only shows a toast. Otherwise it replaces the bottom dialog's content,
	 * shows an overlay, and stores the options and record for the confirm button.
	 */
	public void showActivitySelector(ArrayList<B2BCartEditActive> editActives, String recId) {

		if (editActives != null && editActives.size() != 0) {
			final View shopServiceView = LayoutInflater.from(context).inflate(R.layout.act_select_view, null);
			dialogBottomLayout.removeAllViews();
			dialogBottomLayout.addView(shopServiceView);
			dialogBottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
			dialogBottomLayout.setVisibility(View.VISIBLE);
			showLoadingOverlay();

			ListView activityList = (ListView) shopServiceView.findViewById(R.id.active_lv);
			ImageView closeIcon = (ImageView) shopServiceView.findViewById(R.id.close_iv);
			Button okBtn = (Button) shopServiceView.findViewById(R.id.ok_btn);
			ActiveAdapter adapter = new ActiveAdapter(context);
			adapter.setData(editActives, recId);
			activityList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			this.recId = recId;
			this.editActives = editActives;
			closeIcon.setOnClickListener(this);
			okBtn.setOnClickListener(this);
		} else {
			showToast("当前商品无活动", 0);
		}

	}

	/**
	 * Reached for one record's checkbox; the reply reloads the cart.
	 */
	public void selectGoods(String recId, int sel) {
		showProgress();
		sendRequest(handler, "shop.cart.select", buildCheckParams(recId, sel), REQ_SELECT);
	}

	/**
	 * The delete itself is left to DeleteConfirmListener, which gets this activity and the record
	 * id.
	 */
	public void showDeleteDialog(final String recId) {
		ConfirmDialog confirmDialog = new ConfirmDialog(context);
		confirmDialog.setTitleText("删除商品");
		confirmDialog.setMessageText("确认删除您选中的商品吗？");
		confirmDialog.setPositiveButton(R.string.yes, new DeleteConfirmListener(this, recId));

		confirmDialog.setNegativeButton(R.string.no, new DeleteCancelListener(this));
		confirmDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ok_btn:

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			// If more than one option has act_checked == 1, the last one in the list is sent; an
			// empty id means none was chosen.
			String act_id = "";
			for (B2BCartEditActive item : editActives) {
				if (item.getAct_checked() == 1) {
					act_id = item.getAct_id();
				}
			}

			if (act_id.equals("")) {
				showToast("请选择一个活动", 0);
				return;
			}

			showProgress();

			try {
				String fields = "{\"rec_id\":\"" + recId + "\",\"act_id\":\"" + act_id + "\"}";
				android.util.Log.d(TAG, "fields---->" + fields);
				String aESCryptStr = aesCrypt.encrypt(fields);

				params.put("clientId", app.getClientId());
				params.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

			} catch (Exception e) {

				e.printStackTrace();
			}

			sendRequest(handler, "shop.cart.active.add", params, REQ_ADD);
			// The selector closes right after the request is sent, without waiting for the reply,
			// which later shows a toast and reloads.
			dialogBottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
			dialogBottomLayout.setVisibility(View.GONE);
			hideLoading();
			swipeBack.setCanSwipe(false);
			break;
		case R.id.close_iv:
			dialogBottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
			dialogBottomLayout.setVisibility(View.GONE);
			hideLoading();
			swipeBack.setCanSwipe(false);
			break;
		case R.id.gift_ok_btn:
			LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
			String actId = "";
			String key = "";
			int counter = 0;

			ArrayList<GiftActive> giftActives = giftAdapter.getData();

			// Only promotions that are checked and have kx == 1 count. Checked goods ids are
			// joined with commas, e.g. 11 then 12 give "11,12".
			for (GiftActive active : giftActives) {
				if (active.getChecked() == 1) {
					if (active.getKx() == 1) {
						for (GiftGood good : active.getGoods()) {
							if (good.getChecked() == 1) {
								// actId is taken from the last promotion that gave a checked item,
								// so all ids are sent under that one promotion.
								actId = active.getAct_id();
								key = counter == 0 ? good.getGoods_id() : key + "," + good.getGoods_id();
								counter++;
							}
						}
					}
				}
			}

			// counter counts the chosen gift items; zero stops the request with a toast.
			if (counter == 0) {
				showToast("请您至少选一个赠品!", 2);
				return;
			}

			showProgress();

			try {
				String fields = "{\"shop_id\":\"" + shopId + "\",\"act_id\":\"" + actId + "\",\"gift\":\"" + key + "\"}";
				android.util.Log.d(TAG, "fields---->" + fields);
				String aESCryptStr = aesCrypt.encrypt(fields);

				p.put("clientId", app.getClientId());
				p.put("requestMessages", URLEncoder.encode(aESCryptStr, "UTF-8"));

			} catch (Exception e) {

				e.printStackTrace();
			}
			
			sendRequest(handler, "shop.cart.gift.add", p, REQ_GIFT_ADD);
			break;
		case R.id.dialog_right_layout_left:
			setDialogRightShown(false, false);
			break;
		case R.id.dialog_right_top_icon:
			setDialogRightShown(false, false);
			hideSoftInput();
			break;
		case R.id.cart_header_rl:
			if (needLogin == 1) {
				startActivity(new Intent(this, LoginYinzuo.class));
			}
			break;
		case R.id.cart_clean_bt:
			showProgress();
			// Clearing sends the same empty encrypted body as loading the cart, only to a
			// different method.
			sendRequest(handler, "shop.cart.clear", buildCartParams(), REQ_CLEAR);
			break;
		case R.id.cart_clearing_btn:
			// Logged-out users are sent to login instead of checkout.
			if (app.isLogin()) {
				// 进入结算
				checkout();
			} else {
				showToast("请先登录", 0);
				startActivity(new Intent(context, LoginYinzuo.class));
			}
			break;
		case R.id.cart_no_goods_btn:
			YzTabMain.selectHomeTab();
			break;
		}

	}

	/**
	 * Back closes the right dialog if it is open, otherwise it switches to the home tab. Either
	 * way it returns true, so the activity is not finished.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDialogRightShown()) {
				setDialogRightShown(false, false);
			} else {
				YzTabMain.selectHomeTab();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {

		// Resetting refreshCount makes each return to this screen rebuild the list from a fresh
		// cart reply.
		refreshCount = 0;
		loadCart();
		super.onResume();
	}
}

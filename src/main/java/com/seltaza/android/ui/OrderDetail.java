/*
 * Shows one order's detail screen. Each resume sends an encrypted "shop.order.idOrderInfo" request
 * with resultHandler; handleResult decrypts the reply under method code 0, stores it in
 * orderDetailInfo and binds it to a header view, a footer view and an expandable goods list. While
 * binding, bindOrderData picks one bottom-button action from the order's status fields and stores
 * it in buttonAction, which onClick reads later. Listener classes from another package handle the
 * dialog buttons and reach this activity's private state through the public static bridges.
 * handleResult switches on the method code given with each reply. changedFlag goes back to the
 * caller as the "isChanged" result extra.
 */
package com.seltaza.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YinzuoBaseService;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.domain.BaseMessage;
import com.seltaza.android.domain.OrderDetailInfo;
import com.seltaza.android.widget.ProgressWebView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import unnamed.UnsupportedPayConfirmListener;
import unnamed.UnsupportedPayHelpListener;
import unnamed.PayHelpDownloadListener;
import unnamed.PayHelpOkListener;
import unnamed.PayThread;
import unnamed.ConfirmReceiptYesListener;
import unnamed.ConfirmReceiptNoListener;
import unnamed.DeleteOrderYesListener;
import unnamed.DeleteOrderNoListener;
import unnamed.PayResultHandler;
import unnamed.FlowClickListener;
import unnamed.RefreshListener;
import unnamed.PayMethodCheckedListener;
import unnamed.PayCancelListener;
import unnamed.PayNowListener;
import unnamed.CancelOrderYesListener;
import unnamed.CancelOrderNoListener;
import unnamed.ShopClickListener;
import unnamed.CommonUtils;
import unnamed.PayManager;
import unnamed.ConfirmDialog;
import unnamed.OrderAdapter;
import unnamed.ResultHandler;
import unnamed.ChildClickListener;

public class OrderDetail extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag and as the key under which onCreate registers this activity with
	 * YinzuoBaseService.
	 */
	private static final String TAG = OrderDetail.class.getSimpleName();
	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Pull-to-refresh wrapper around the expandable list; getRefreshList exposes it so
	 * RefreshListener and other outside classes can reach it.
	 */
	private PullToRefreshExpandableListView refreshList = null;

	private ExpandableListView expandableList;

	private OrderAdapter orderAdapter;

	/**
	 * Both order keys come from the "order_id" and "order_sn" intent extras in onCreate and are
	 * pasted into the request JSON unchanged. orderSn is also passed as the "orderId" extra to the
	 * comment screen.
	 */
	private String orderId;
	private String orderSn;

	private TextView totalText;
	private TextView orderSnText;
	private TextView consigneeText;
	private TextView phoneText;
	private TextView addressDetailText;
	private TextView shopNameText;
	private TextView statusText;

	private TextView payMethodText;
	private TextView shipMethodText;
	private TextView bestTimeText;
	private LinearLayout pickupLayout;
	private LinearLayout bestTimeLayout;
	private TextView pickupText;
	private TextView payWayText;
	private TextView telText;
	private TextView cardCheckText;
	private TextView yunECheckText;


	/**
	 * Inflated once in initViews and attached to the list only on the first bind, while
	 * orderAdapter is still null, so reloads never add them twice.
	 */
	private View headerView;
	private View footerView;

	private Button actionButton;

	private LinearLayout shopLayout;

	/**
	 * Copied from the loaded order in bindOrderData and replaceable through setPayId. Its value
	 * decides whether paying requests a pay code (5 or 49) or opens the pay dialog.
	 */
	private int payId;
	/**
	 * Read by onClick for the bottom button. 0 closes the screen, 1 pays, 3 confirms receipt, 4
	 * deletes, and any other value (bindOrderData uses 2) opens the comment screen.
	 */
	private int buttonAction = 0;
	/**
	 * Set only through setShopId. It is sent by buildShopParams and passed as the "shopId" extra
	 * when a code-101 reply arrives; it stays 0 if never set.
	 */
	private int shopId;

	/**
	 * Holds the last generic reply parsed for method codes 1, 2, 3, 4 and 101.
	 */
	private BaseMessage baseMessage;

	// 判断是否 更改的订单列表的flag。
	private int changedFlag = 0;

	/**
	 * Null until the first code-0 reply. showPayDialog, buildPayCodeParams, startPayment and
	 * bindLatestFlow dereference it, so they must run after a successful load.
	 */
	private OrderDetailInfo orderDetailInfo;

	ImageView shopArrowImage;
	private LinearLayout flowLayout;
	TextView priceText;
	TextView remarkText;
	private TextView fullAddressText;
	private TextView addressText;
	private TextView logisticText;

	public boolean pendingRefresh = false;

	/**
	 * Looks up every view and wires click listeners. onCreate calls it before the first onResume,
	 * which already uses actionButton and refreshList.
	 */
	private void initViews() {
		setTitle(R.string.orderconfirm_orders_text);

		setLeftIcon(R.drawable.yz_icon_title_back);

		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.orderconfirm_list);

		expandableList = refreshList.getRefreshableView();

		actionButton = (Button) findViewById(R.id.cart_clearing_btn);

		// The back area and the bottom button both go to onClick, which tells them apart by view
		// id.
		getLeftContainer().setOnClickListener(this);
		actionButton.setOnClickListener(this);

		totalText = (TextView) findViewById(R.id.cart_clearing_text);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		headerView = inflater.inflate(R.layout.yz_view_orderdetail_head, null);
		flowLayout = (LinearLayout) headerView
				.findViewById(R.id.order_genzong1);
		shopArrowImage = (ImageView) headerView
				.findViewById(R.id.img_DropTrue);

		shopNameText = (TextView) headerView
				.findViewById(R.id.orderconfirm_list_group_shopname);
		shopLayout = (LinearLayout) headerView
				.findViewById(R.id.orderconfirm_list_group_layout_shop);
		statusText =  (TextView) headerView
				.findViewById(R.id.orderdetail_status);
		addressText = (TextView) headerView
				.findViewById(R.id.orderconfirm_addr_addr);
		addressDetailText = (TextView) headerView
				.findViewById(R.id.orderconfirm_addr_detail);
		consigneeText =  (TextView) headerView
				.findViewById(R.id.orderconfirm_addr_name);
		priceText = (TextView) headerView
				.findViewById(R.id.orderdetail_price);
		remarkText= (TextView) headerView
				.findViewById(R.id.order_info_remark);
		phoneText =  (TextView) headerView
				.findViewById(R.id.orderconfirm_addr_phone);
		fullAddressText =  (TextView) headerView
				.findViewById(R.id.orderconfirm_addr_all_detail);
		logisticText =  (TextView) headerView
				.findViewById(R.id.order_logistic);
		orderSnText =  (TextView) headerView
				.findViewById(R.id.orderdetail_sn);
		// This listener is temporary: bindLatestFlow replaces it with a FlowClickListener once
		// flow data exists.
		flowLayout.setOnClickListener(this);
		footerView = inflater.inflate(R.layout.yz_view_orderdetail_footer,
				null);

		telText = (TextView) footerView.findViewById(R.id.orderconfirm_tel_text);
		payMethodText = (TextView) footerView.findViewById(R.id.orderconfirm_method_pay);
		shipMethodText = (TextView) footerView.findViewById(R.id.orderconfirm_method_ship);
		bestTimeText = (TextView) footerView.findViewById(R.id.orderconfirm_method_time);
		payWayText =  (TextView) footerView.findViewById(R.id.orderconfirm_method_payment);
		cardCheckText =  (TextView) footerView.findViewById(R.id.orderconfirm_card_check);
		yunECheckText =  (TextView) footerView.findViewById(R.id.orderconfirm_yune_check);
		pickupLayout =  (LinearLayout) footerView.findViewById(R.id.orderconfirm_ziqu_ly);
		bestTimeLayout =  (LinearLayout) footerView.findViewById(R.id.orderconfirm_time_ly);
		pickupText =  (TextView) footerView.findViewById(R.id.orderconfirm_ziqu_tx);




		// 设置下拉刷新监听器
		refreshList.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * Hides the keyboard and requests the order under method code 0. The reply rebinds the whole
	 * screen, so onResume and the cancel and receipt success paths all call this to refresh.
	 */
	private void loadOrder() {	
    	hideSoftInput();
		// request order detail
		sendRequest(resultHandler, "shop.order.idOrderInfo", buildOrderParams(),0);
	}
	
	/**
	 * For pay ids 5 and 49, this requests a pay code under method code 2, and handleResult then
	 * calls startPay or startPayment. Any other id opens a dialog that shows the order amount;
	 * PayMethodCheckedListener handles the radio choice and PayNowListener handles "pay now".
	 */
	private void showPayDialog() {
		// 支付方式为5或49时请求支付码，其他支付方式弹出支付对话框
		if(payId == 5 || payId == 49) {
        	hideSoftInput();
    		// 请求支付码
        	sendRequest(resultHandler,"shop.cart.zhpaycode", buildPayCodeParams(),2);
		}else
		{
		    // 初始化支付对话框的视图
			View view = LayoutInflater.from(this).inflate(
					R.layout.yz_view_pay_dialog, null);

			TextView payMoney = (TextView) view.findViewById(R.id.pay_money);
			payMoney.setText("￥" + orderDetailInfo.getData().getOrder_amount());

			RadioGroup payGroup = (RadioGroup) view.findViewById(R.id.pay_group);
			payGroup.setOnCheckedChangeListener(new PayMethodCheckedListener(this));

			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setHeader("订单支付");
			dialog.setBody(view);
			dialog.setFirstButton(R.string.cancel, new PayCancelListener(this));
			dialog.setSecondButton("立即支付", new PayNowListener(this));
			dialog.show();
		}


	}

	/**
	 * The yes and no buttons are handled by CancelOrderYesListener and CancelOrderNoListener; a
	 * success reply arrives as method code 1.
	 */
	private void showCancelDialog() {
		// 取消订单对话框
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setHeader("取消订单");
		dialog.setBodyText("确认要取消订单吗？");
		dialog.setFirstButton(R.string.yes, new CancelOrderYesListener(this));
		dialog.setSecondButton(R.string.no, new CancelOrderNoListener(this));
		dialog.show();
	}

	/**
	 * Runs only after a code-0 reply with errno not above 0 and a non-null goods list. It makes
	 * the button visible first, and the action decision further down may hide it again.
	 */
	private void bindOrderData() {
		actionButton.setVisibility(View.VISIBLE);
		payId = orderDetailInfo.getData().getPay_id();

		//设置是否可以取消
		if(orderDetailInfo.getData().getCancel()==1){
			setRightIcon(R.drawable.yz_icon_title_delete_normal);
			getRightContainer().setOnClickListener(this);
		}else{
			hideRightContainer();
		}
		// 设置订单总额
		if(orderDetailInfo.getData().getHas_pay_online()==2){
			totalText.setText(String.format(getResources().getString(
					R.string.cart_total_text), orderDetailInfo.getData().getMoney_paid()+""));
		}else if(orderDetailInfo.getData().getOrder_status()==2){
			double d = orderDetailInfo.getData().getTotal_price() - orderDetailInfo.getData().getSurplus();
			DecimalFormat decimalFormat = new DecimalFormat("#######.##");   
			decimalFormat.setMinimumFractionDigits(2);  
			totalText.setText(String.format(getResources().getString(
					R.string.cart_total_text), decimalFormat.format(d)));
		}else{
			totalText.setText(String.format(getResources().getString(
					R.string.cart_total_text), orderDetailInfo.getData().getOrder_amount()+""));
		}

		orderSnText.setText("订单编号："+orderDetailInfo.getData().getOrder_sn());
		consigneeText.setText("收货人： "+orderDetailInfo.getData().getConsignee());
		phoneText.setText(orderDetailInfo.getData().getMobile());
		
		// The district is appended only when it is non-null; otherwise the province and city are
		// followed by a trailing space.
		if(orderDetailInfo.getData().getDistrict_name()!=null){
			addressDetailText.setText(orderDetailInfo.getData().getProvince_name() + " " + orderDetailInfo.getData().getCity_name()+" "+orderDetailInfo.getData().getDistrict_name());
		}else{
			addressDetailText.setText(orderDetailInfo.getData().getProvince_name() + " " + orderDetailInfo.getData().getCity_name()+" ");
		}
		
		// A shop id that is non-null and not "0" makes the shop row clickable and shows its arrow.
		// Otherwise a fixed self-operated label is shown and no listener is set here.
		if (orderDetailInfo.getData().getShop_id()!=null&&!orderDetailInfo.getData().getShop_id().equals("0")) {
			shopLayout.setOnClickListener(new ShopClickListener(this));
			shopNameText.setText(orderDetailInfo.getData().getShop_name());
			shopArrowImage.setVisibility(View.VISIBLE);
		} else {
			shopNameText.setText("星河网自营");
		}
		fullAddressText.setText(orderDetailInfo.getData().getAddr());
		
		// bindLatestFlow reads the last flow entry, so the flow list must hold at least one item.
		bindLatestFlow();
		// A post_price of exactly 0 appends a free-shipping note to the order amount.
		if (orderDetailInfo.getData().getPost_price() == 0) {
			priceText.setText("订单金额：￥"
					+ orderDetailInfo.getData().getTotal_price() + "  (免运费)");
		} else {
			priceText.setText("订单金额：￥"
					+ orderDetailInfo.getData().getTotal_price());
		}
		if (TextUtils.isEmpty(orderDetailInfo.getData().getRemarks().trim())) {
			remarkText.setText("暂无备注");
		} else {
			remarkText.setText(orderDetailInfo.getData().getRemarks());
		}
		Log.i("orderdetail", (orderDetailInfo.getData().getStatus_name().equals("已取消"))+"++++++++++++++++++++++++");
			statusText.setText(orderDetailInfo.getData().getStatus_name());

		// 显示支付方式
		if (orderDetailInfo.getData().getPay_id() == 1) {
			payMethodText.setText(String.format(getResources()
					.getString(R.string.orderconfirm_method_pay_text),
					"货到付款"));
		} else {
			payMethodText.setText(String.format(getResources()
					.getString(R.string.orderconfirm_method_pay_text),
					"在线支付"));
		}

		// 显示配送方式
		if (TextUtils.isEmpty(orderDetailInfo.getData().getShipping_name())) {
			shipMethodText.setText(String.format(getResources()
					.getString(R.string.orderconfirm_method_ship_text),
					"第三方快递"));
		} else {
			shipMethodText.setText(String.format(getResources()
					.getString(R.string.orderconfirm_method_ship_text),
					orderDetailInfo.getData().getShipping_name()));
		}
		
		// The best-time row appears only for one specific shipping name, and only when best_time
		// is non-empty. The pickup row appears only for a second specific name. Every other name
		// hides both rows.
		if("银座网快递".equals(orderDetailInfo.getData().getShipping_name())){
			bestTimeLayout.setVisibility(View.VISIBLE);
			pickupLayout.setVisibility(View.GONE);
			if(orderDetailInfo.getData().getBest_time() != null && !orderDetailInfo.getData().getBest_time().equals("")){

				bestTimeText.setText(String.format(getResources().getString(R.string.orderconfirm_method_time_text), orderDetailInfo.getData().getBest_time()));
			}else {
				bestTimeLayout.setVisibility(View.GONE);	
			}
		}else{
			if ("统一银座自取点".equals(orderDetailInfo.getData().getShipping_name())) {
				bestTimeLayout.setVisibility(View.GONE);	
				pickupLayout.setVisibility(View.VISIBLE);
				pickupText.setText(String.format(getResources()
						.getString(R.string.orderconfirm_method_ziqu_text),
						 orderDetailInfo.getData().getShipping_exte_name()));
			}else {
				bestTimeLayout.setVisibility(View.GONE);
				pickupLayout.setVisibility(View.GONE);
			}

			
		}
	

		// 显示送货前电话确认提示
		telText.setText("电话确认：送货前请与我电话确认");
		
		//支付方式
			payWayText.setText(String.format(getResources().getString(R.string.orderconfirm_method_payway_text), 
					orderDetailInfo.getData().getHow_pay()));  
			
			// Pay id 1 gets a button only when the order is completed (status 2) with
			// comment_status 1, which gives action 2. Other ids are checked in this order: status
			// 3 gives delete (4); an unpaid online order with a positive amount gives pay (1); a
			// paid shop order that is shipped and not received gives confirm receipt (3); anything
			// else gets the same comment check.
			if(payId == 1){
				if(orderDetailInfo.getData().getOrder_status() == 2){
					if(orderDetailInfo.getData().getComment_status() == 1){
						actionButton.setVisibility(View.VISIBLE);
						buttonAction = 2;
						actionButton.setText("去评价");
					}else{
						actionButton.setVisibility(View.GONE);
						buttonAction = 0;
						actionButton.setText(R.string.yes);
					}
				}else{
					actionButton.setVisibility(View.GONE);
					buttonAction = 0;
					actionButton.setText(R.string.yes);
				}
			}else{
				if(orderDetailInfo.getData().getOrder_status() == 3){
					actionButton.setVisibility(View.VISIBLE);
					buttonAction = 4;
					actionButton.setText("删除");
				}else if(orderDetailInfo.getData().getOrder_status() == 3){
					actionButton.setVisibility(View.GONE);
					buttonAction = 0;
					actionButton.setText(R.string.yes);
				}else if(orderDetailInfo.getData().getHas_pay_online()==0&&orderDetailInfo.getData().getPay_status()==0 
						&&orderDetailInfo.getData().getOrder_status()==1&&orderDetailInfo.getData().getOrder_amount()>0){
					// Only pay ids 2, 5 and 49 get a pay button. Other ids show the
					// unsupported-pay dialog on every bind, so it appears again on each resume.
					if(payId==2||payId==5||payId==49){
						actionButton.setVisibility(View.VISIBLE);
						buttonAction = 1;
						actionButton.setText("立即支付");
					}else{
						showUnsupportedPayDialog();
						actionButton.setVisibility(View.GONE);
						buttonAction = 0;
						actionButton.setText(R.string.yes);
					}
				}
				else if(orderDetailInfo.getData().getShop_id()!=null&&Integer.parseInt(orderDetailInfo.getData().getShop_id())>0&&orderDetailInfo.getData().getLogistics_status()==1
						&&orderDetailInfo.getData().getOrder_status()!=2&&orderDetailInfo.getData().getReceived_status()==0&&orderDetailInfo.getData().getHas_pay_online()==1){
					// This branch needs shop_id to parse as an integer, because Integer.parseInt
					// throws on any other text. An id of "12" with logistics_status 1 and
					// received_status 0 reaches this branch.
					actionButton.setVisibility(View.VISIBLE);
					buttonAction = 3;
					actionButton.setText("确认收货");
				}else{
					if(orderDetailInfo.getData().getOrder_status()==2){
						if(orderDetailInfo.getData().getComment_status()==1){
							actionButton.setVisibility(View.VISIBLE);
							buttonAction = 2;
							actionButton.setText("去评价");
						}else{
							actionButton.setVisibility(View.GONE);
							buttonAction = 0;
							actionButton.setText(R.string.yes);
						}
					}else{
						actionButton.setVisibility(View.GONE);
						buttonAction = 0;
						actionButton.setText(R.string.yes);
					}

				}
			}
			
			//云E卡
			if(orderDetailInfo.getData().getTotalyek()==0){
				yunECheckText.setText("星河云E卡：无");
			}else{
				yunECheckText.setText("星河云E卡：￥"
						+ orderDetailInfo.getData().getTotalyek());
			}
			//礼品卡结算
			if(orderDetailInfo.getData().getSurplus()==0){
				cardCheckText.setText("使用礼品卡：无");
			}else{
				cardCheckText.setText("使用礼品卡：￥"
						+ orderDetailInfo.getData().getSurplus());
			}
			// 显示清单明细，以店铺为单位
			if (null == orderAdapter) {
				expandableList.addHeaderView(headerView);
				expandableList.addFooterView(footerView);
			}
			
			// A new adapter is built for each load. Every group is then expanded so all items show
			// without a tap.
			orderAdapter = new OrderAdapter(this, imageLoader,orderDetailInfo);
			expandableList.setAdapter(orderAdapter);
			expandableList.setOnChildClickListener(new ChildClickListener(this));
			for (int i = 0; i < orderAdapter.getGroupCount(); i++)
				expandableList.expandGroup(i);

	}

	/**
	 * Its OK and help buttons are handled by UnsupportedPayConfirmListener and
	 * UnsupportedPayHelpListener.
	 */
	private void showUnsupportedPayDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setHeader(R.string.str_sorry);
		dialog.setBodyText("客户端暂不支持您选择的支付方式。");
		dialog.setFirstButton(R.string.yes, new UnsupportedPayConfirmListener(this));
		dialog.setSecondButton(R.string.str_help, new UnsupportedPayHelpListener(this));
		dialog.show();
	}

	/**
	 * Loads the bundled pay_help.html asset with JavaScript and a wide viewport. Downloads started
	 * from the page go to PayHelpDownloadListener.
	 */
	private void showPayHelpDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.yz_view_dialog_webview,null);
			
		ProgressWebView webView = (ProgressWebView) view.findViewById(R.id.reg_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setDownloadListener(new PayHelpDownloadListener(this));

		webView.loadUrl("file:///android_asset/html/pay_help.html");
		
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setHeader("客户端支付小贴士");
		dialog.setBody(view);
		dialog.setSingleButton(R.string.yes, new PayHelpOkListener(this));
		dialog.show();
	
	}

	/**
	 * Builds the order id, user id and order sn into JSON by string concatenation with no
	 * escaping, encrypts it with aesCrypt, URL-encodes the result as UTF-8 and adds clientId. If
	 * encryption throws, the map comes back empty; if only the encoding throws, it holds just
	 * clientId.
	 */
	private LinkedHashMap<String, String> buildOrderWithUserParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_id\":\"" + orderId + "\",\"user_id\":\""+ this.app.getUserId() +"\",\"order_sn\":\""+ orderSn +"\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public static  PullToRefreshExpandableListView getRefreshList(OrderDetail orderDetail) {
		return orderDetail.refreshList;
	}

	/**
	 * Every sendRequest call in this class passes this handler.
	 */
	public Handler resultHandler = new ResultHandler(this);
	
	/**
	 * Decrypts the reply first; if that fails, it prints the stack trace and returns without
	 * touching the UI. Otherwise the method code picks how the JSON is parsed and what happens
	 * next.
	 */
	private void handleResult(int method, String result) {
		Log.d("TAG", "result--------->" + result);
		String aESCryptStr = null;
		try {
			aESCryptStr = aesCrypt.decrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Log.d(TAG, "aESCryptStr--------->" + aESCryptStr);
		Gson gson = new Gson();
		switch (method) {
		case 0:
			orderDetailInfo = gson.fromJson(aESCryptStr, OrderDetailInfo.class);
			// An errno above 0 shows the server error and closes the screen. A missing goods list
			// only shows a toast and leaves the screen unbound.
			if(orderDetailInfo.getErrno()>0){
				showToast(orderDetailInfo.getError(), 2);
				finish();
			}else{
				if(orderDetailInfo.getData().getGoods() != null){
					bindOrderData();
				}else{
					Toast.makeText(OrderDetail.this, "订单列表中商品为空！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 1:
			// Method code 1 is the cancel reply. On success, changedFlag becomes 1 so the caller
			// sees "isChanged" 1, and the button is hidden until the reload rebinds it.
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno()>0) {
				showToast("失败："+baseMessage.getError(), 2);
			} else {
				changedFlag = 1;
				// 更新页面
				showToast("订单取消成功。", 1);
				actionButton.setVisibility(View.INVISIBLE);
				loadOrder();
			}
			break;
		case 2:
			// 根据服务器返回信息，进行准备支付的交互页面
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			Log.d(TAG, "message : " + baseMessage);
			// Unlike the other codes, this one fails on any errno other than 0. On success, pay id
			// 5 uses startPay, 49 uses startPayment, and any other id does nothing.
			if (baseMessage.getErrno() != 0) {
				showToast("失败："+baseMessage.getError(), 2);
				return;
			}else {
				if(payId == 5){
					startPay(baseMessage.getData());
				}else if(payId == 49){
					startPayment(baseMessage.getData());
				}
			}
			break;
		case 3:
			// Method code 3 is the receipt confirmation. On success the order is reloaded, but
			// changedFlag is left as it was.
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno()>0) {
				showToast("失败："+baseMessage.getError(), 2);
			} else {			
				// 更新页面
				showToast("确认收货成功。", 1);
				actionButton.setVisibility(View.INVISIBLE);
				loadOrder();
			}
			break;
		case 4:
			// On success this returns -1, the value of RESULT_OK, with "isChanged" 3 and closes
			// the screen, so the caller can tell a deletion from other changes.
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if (baseMessage.getErrno()>0) {
				showToast("失败："+baseMessage.getError(), 2);
			} else {
				showToast("删除成功。", 1);
				Intent i = new Intent();
				i.putExtra("isChanged",3);
				setResult(-1, i);
				finish();
			}
			break;
		case 101:
			// The reply data is parsed as an int, falling back to 0. A result of 0 opens
			// YzB2BHomeActivity and any other number opens YzB2BTabHome, both carrying shopId; for
			// example, data "2" opens the tab home.
			baseMessage = gson.fromJson(aESCryptStr, BaseMessage.class);
			if(CommonUtils.parseInt(baseMessage.getData(),0)==0)
			{
				Intent in = new Intent(OrderDetail.this,YzB2BHomeActivity.class);
				in.putExtra("shopId", shopId);
				startActivity(in);
			}else {
				Intent in = new Intent(OrderDetail.this,YzB2BTabHome.class);
				in.putExtra("shopId", shopId);
				startActivity(in);
			}
			break;
		default:
			break;
		}
	}
	

	/**
	 * This and the following static bridges let listener classes in another package read and
	 * change this activity's private fields and call its private methods.
	 */
	public static void setChangedFlag(OrderDetail orderDetail, int changedFlag) {
		orderDetail.changedFlag = changedFlag;
	}

	public static void handleResultStatic(OrderDetail orderDetail, int method, String result) {
		orderDetail.handleResult(method,result);
	}

	public static void showMessage(OrderDetail orderDetail, String message, int type) {
		orderDetail.showToast(message,type);
	}

	/**
	 * Builds the same payload as buildOrderWithUserParams: order id, user id and order sn, with
	 * the same exception behaviour.
	 */
	private LinkedHashMap<String, String> buildAllOrderParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_id\":\"" + orderId + "\",\"user_id\":\""+ this.app.getUserId() +"\",\"order_sn\":\""+ orderSn +"\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Sends only the order id and order sn, with no user id; loadOrder uses this for the detail
	 * request.
	 */
	private LinkedHashMap<String, String> buildOrderParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_id\":\"" + orderId + "\",\"order_sn\":\""+ orderSn +"\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Sends the current shopId, which is 0 if setShopId was never called.
	 */
	private LinkedHashMap<String, String> buildShopParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"shop_id\":\"" + shopId + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	/**
	 * Takes the order sn from the loaded order rather than from the orderSn field, together with
	 * whatever payId holds at call time.
	 */
	private LinkedHashMap<String, String> buildPayCodeParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_sn\":\""+orderDetailInfo.getData().getOrder_sn()+"\",\"pay_id\":\"" + payId + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * The yes and no buttons are handled by listener classes; a success reply arrives as method
	 * code 3 and reloads the order.
	 */
	private void showConfirmReceiptDialog() {
		// 确认收货对话框
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setHeader("确认收货");
		dialog.setBodyText("您是否已收到该订单的商品？");
		dialog.setFirstButton(R.string.yes, new ConfirmReceiptYesListener(this));
		dialog.setSecondButton(R.string.no, new ConfirmReceiptNoListener(this));
		dialog.show();
	}

	/**
	 * Deletion is confirmed in this dialog; a success reply arrives as method code 4 and closes
	 * the screen.
	 */
	private void showDeleteDialog() {
		// 删除订单对话框
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setHeader("确认删除该订单");
		dialog.setBodyText("删除后您将看不到该订单！");
		dialog.setFirstButton(R.string.yes, new DeleteOrderYesListener(this));
		dialog.setSecondButton(R.string.no, new DeleteOrderNoListener(this));
		dialog.show();
	}

	/**
	 * Shows only the newest flow entry, which is the last item in the list. An empty list makes
	 * the index -1 and get throws. A time above 0 is formatted; otherwise the time slot shows a
	 * red "done" label.
	 */
	private void bindLatestFlow() {
		int latestPosition = orderDetailInfo.getData().getFlow().size() - 1;
		View view = getLayoutInflater().inflate(
				R.layout.yz_view_order_genzong_item, null);
		TextView genzongTiem = (TextView) view
				.findViewById(R.id.order_info_genzong_time);
		TextView genzongDec = (TextView) view
				.findViewById(R.id.order_info_genzong_dec);

		if (orderDetailInfo.getData().getFlow().get(latestPosition).getTime() > 0L) {
			genzongTiem.setText(CommonUtils.formatTime(orderDetailInfo
					.getData().getFlow().get(latestPosition).getTime()));
		} else {
			genzongTiem.setTextColor(getResources().getColor(
					R.color.logistic_color_red));
			genzongTiem.setText("完成");
		}
		genzongDec.setTextColor(getResources().getColor(
				R.color.logistic_color_red));
		genzongDec.setText(orderDetailInfo.getData().getFlow().get(latestPosition)
				.getDec());
		// Clears the old entry first so repeated reloads do not stack views in the layout.
		flowLayout.removeAllViews();
		flowLayout.addView(view);
		flowLayout.setOnClickListener(new FlowClickListener(this,latestPosition));
	}

	public static LinkedHashMap getOrderParams(OrderDetail orderDetail) {
		return orderDetail.buildOrderParams();
	}

	public static void setPayId(OrderDetail orderDetail,int payId) {
		orderDetail.payId =payId;
	}

	public static int getPayId(OrderDetail orderDetail) {
		return orderDetail.payId;
	}

	public static void setShopId(OrderDetail orderDetail, int shopId) {
		orderDetail.shopId = shopId;
	}

	public static void hideSoftInput(OrderDetail orderDetail) {
		orderDetail.hideSoftInput();
	}

	public static LinkedHashMap getPayCodeParams(OrderDetail orderDetail) {
		return orderDetail.buildPayCodeParams();
	}

	public static LinkedHashMap getOrderWithUserParams(OrderDetail orderDetail) {
		return orderDetail.buildOrderWithUserParams();
	}

	public static OrderDetailInfo getOrderDetailInfo(OrderDetail orderDetail) {
		return orderDetail.orderDetailInfo;
	}



	public static LinkedHashMap getShopParams(OrderDetail orderDetail) {
		return orderDetail.buildShopParams();
	}

	public static void showPayHelp(OrderDetail orderDetail) {
		orderDetail.showPayHelpDialog();
	}

	public static LinkedHashMap getAllOrderParams(OrderDetail orderDetail) {
		return orderDetail.buildAllOrderParams();
	}

	public static LinearLayout getFlowLayout(OrderDetail orderDetail) {
		return orderDetail.flowLayout;
	}




	/**
	 * Builds an encrypted payload that holds only the order sn, using the same clientId and
	 * URL-encoding steps as the other builders.
	 */
	public LinkedHashMap<String,String> buildOrderSnParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"order_sn\":\"" + orderSn + "\"}";
			Log.d(TAG, "fields:" + fields);
			String requestMessages = aesCrypt.encrypt(fields);
			params.put("clientId", this.app.getClientId());
			params.put("requestMessages", URLEncoder.encode(requestMessages, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Only RESULT_OK with non-null data is handled: the "pay_result" extra is compared without
	 * case against success, fail and cancel. Any other value shows an empty toast. A null data
	 * returns before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			if(data!=null){
				String str ="";
				// 判断支付结果
				String pay_result = data.getExtras().getString("pay_result");      
				if (pay_result.equalsIgnoreCase("success")) {  
					str= "订单支付成功！"; 
				} else if (pay_result.equalsIgnoreCase("fail")) {      
					str = "订单支付失败！";     
				} else if (pay_result.equalsIgnoreCase("cancel")) { 
					str = "您取消了支付！";  
				}      
				showToast(str, 0);
			} else {
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back area does the same as the back key: it returns RESULT_OK with changedFlag and
	 * closes the screen.
	 */
	@Override
	public void onClick(View v) {
		// 页面控件监听事件
		switch (v.getId()) {
			case R.id.title_bar_left: {
				Intent i = new Intent();
				i.putExtra("isChanged", changedFlag);
				setResult(RESULT_OK, i);
				finish();
				break;
			}
			// Dispatches on the action chosen by the last bindOrderData call.
			case R.id.cart_clearing_btn: {
				if (buttonAction == 0) {
					finish();
				} else if(buttonAction == 1){
					showPayDialog();
				} else if(buttonAction == 3){
					showConfirmReceiptDialog();
				} else if(buttonAction == 4){
					showDeleteDialog();
				}else {
					Intent in=new Intent(OrderDetail.this,YzGoodsComment.class);
					in.putExtra("orderId", orderSn);
					startActivity(in);
				}
				break;
			}
			case R.id.title_bar_right:
					showCancelDialog();
				break;


			// Opens the address manager for a result with request code 10 and the "addflag" extra
			// "1".
			case R.id.orderconfirm_addr_ly:
				Intent i = new Intent(this,AddressManager.class);
				i.putExtra("addflag","1");
				startActivityForResult(i, 10);
				break;

		}
	}

	/**
	 * The content layout must be inflated before initViews runs its findViewById calls. The extras
	 * are read here so the first onResume load has its keys.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.yz_activity_orderconfirm);
		YinzuoBaseService.registerActivity(this, TAG);
		orderId = getIntent().getStringExtra("order_id");
		orderSn = getIntent().getStringExtra("order_sn");

		initViews();
	}

	/**
	 * Consumes the back key so the "isChanged" result is always set before the screen closes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			i.putExtra("isChanged", changedFlag);
			setResult(RESULT_OK, i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reloads the order on every resume, so returning from the comment, address or pay screens
	 * shows fresh state. The button stays hidden until the new bind decides its action.
	 */
	@Override
	protected void onResume() {
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		actionButton.setVisibility(View.INVISIBLE);
		loadOrder();
		super.onResume();
	}

	public Handler payHandler = new PayResultHandler(this);

	/**
	 * Starts a PayThread on a separate thread with the pay data the server returned for pay id 5.
	 */
	private void startPay(String info)
	{
		Log.i(TAG, "start pay");
		Log.i(TAG, "info = " + info);

		// start the pay.
		PayThread thread = new PayThread(this,info);
		thread.start();
	}

	/**
	 * Pays through PayManager using the loaded order's sn and amount.
	 */
	private void startPayment(String tnStr) {
		PayManager payManager = new PayManager(OrderDetail.this);
		payManager.pay(orderDetailInfo.getData().getOrder_sn(),orderDetailInfo.getData().getOrder_amount());
	}
}
